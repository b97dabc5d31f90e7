/*
 * Checks the doctor tab of the main screen. With no tab change it lists three doctors and shows
 * five clinic tabs. Selecting tab index 1 asks look_doctor_byclinic for clinic_id 2 and replaces
 * the list. A row opens the detail screen with its name, department and hospital. A carousel card
 * opens the doctor it shows.
 */
package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.view.ScrollerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppDoctorFragmentTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void clinicTabFiltersTheDoctorsAndARowOrCarouselCardOpensThatDoctor() throws Exception {
        Fresh.login("13903000001");
        AppMainActivity main = Steps.main();
        RecyclerView list = main.findViewById(R.id.sRecycler);
        assertEquals(Arrays.asList("张建华  主任医师", "李晓燕  副主任医师", "孙伟  主治医师"), Steps.texts(list, R.id.mDoctorName));
        assertEquals(5, ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabCount());

        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        settle();
        // Selecting tab index 1 sends clinic_id 2, and the list is rebuilt from that reply.
        assertEquals("2", Backend.start().last("app/doctor/look_doctor_byclinic").param("clinic_id"));
        assertEquals(Arrays.asList("王志刚  主任医师", "周磊  主治医师"), Steps.texts(list, R.id.mDoctorName));
        assertEquals("医院：市第二人民医院", Steps.texts(list, R.id.mHospital).get(1));

        Steps.row(list, 1).performClick();
        AppDoctorDetailActivity detail = Steps.next(main, AppDoctorDetailActivity.class);
        assertEquals("周磊", ((TextView) detail.findViewById(R.id.mDoctorName)).getText().toString());
        assertEquals("外科 主治医师", ((TextView) detail.findViewById(R.id.mDepart)).getText().toString());
        assertEquals("市第二人民医院", ((TextView) detail.findViewById(R.id.mHospital)).getText().toString());

        // The carousel: the lower card of a page opens the doctor it shows.
        View page = ((ScrollerViewPager) main.findViewById(R.id.mPager)).getChildAt(0);
        String shown = ((TextView) page.findViewById(R.id.mName1)).getText().toString();
        assertTrue(Arrays.asList("刘芳", "陈静", "赵明").contains(shown));
        page.findViewById(R.id.mItem1).performClick();
        detail = Steps.next(main, AppDoctorDetailActivity.class);
        assertEquals(shown, ((TextView) detail.findViewById(R.id.mDoctorName)).getText().toString());
    }
}
