/*
 * Tests the city picker opened from the water bill screen. One test reads each adapter row's sort
 * letter and name and checks that rows are grouped by pinyin initial in letter order. The other
 * touches the letter side bar before the cities have arrived and checks that the list still fills
 * with all seven.
 */
package com.veldelia.hkang.ui.payment;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;
import com.veldelia.hkang.view.sortABCListView.SideBar;
import com.veldelia.hkang.view.sortABCListView.SortCityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPaymentCityActivityTest {

    @Test
    public void citiesAreListedUnderTheirPinyinInitialsInLetterOrder() throws Exception {
        Fresh.app();
        AppPaymentActivity bill = HomeFeed.start(HomeFeed.open("13906000044").tile("水费"));
        bill.findViewById(R.id.mUnit).performClick();
        AppPaymentCityActivity screen = HomeFeed.start(shadowOf(bill).getNextStartedActivity());
        ListAdapter list = ((ListView) screen.findViewById(R.id.sCity)).getAdapter();
        // Builds "letter+name " for each row, so one string compares both the order and the
        // grouping.
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            SortCityModel city = (SortCityModel) list.getItem(i);
            got.append(city.getSortLetters()).append(city.getName()).append(' ');
        }
        // 重庆 and 长沙 both sort under C and keep the server's order between them.
        assertEquals("B北京 C重庆 C长沙 G广州 H杭州 S上海 W武汉 ", got.toString());
    }

    @Test
    public void theLetterBarTouchedWhileTheCitiesLoadLeavesTheList() throws Exception {
        Fresh.app();
        AppPaymentActivity bill = HomeFeed.start(HomeFeed.open("13906000047").tile("水费"));
        bill.findViewById(R.id.mUnit).performClick();
        // The picker has asked for the cities, and they have not come yet.
        AppPaymentCityActivity screen = Robolectric.buildActivity(AppPaymentCityActivity.class,
                shadowOf(bill).getNextStartedActivity()).create().get();
        SideBar bar = screen.findViewById(R.id.mSideBar);
        // The bar has no size until it is laid out, so it is laid out by hand at 40 by 2700 and
        // the touch at (20, 150) lands on it.
        bar.layout(0, 0, 40, 2700);
        // An ACTION_DOWN near the top of the bar, made while the list adapter is still empty.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 150, 0));
        settle();
        // Once settled, all seven cities are listed despite the early touch.
        assertEquals(7, ((ListView) screen.findViewById(R.id.sCity)).getAdapter().getCount());
    }
}
