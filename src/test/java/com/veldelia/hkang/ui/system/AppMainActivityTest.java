/*
 * Checks which tab the main screen opens on, which depends on the ON_LINE flag stored through
 * SharedManager before the activity is built. With the flag false, the doctor tab sHome is visible
 * and checked, AppDoctorFragment is the one fragment shown in sFrameLayout, and the four tab
 * labels come from app/help/icon_text. With it true, sHome is gone and AppRefuelFragment under
 * sVIP is shown. Both tests use open to build the screen and shown to find the visible tab.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.fragment.AppDoctorFragment;
import com.veldelia.hkang.fragment.AppRefuelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /**
     * ON_LINE is written before the activity is built because the tabs are chosen at setup; settle
     * follows so the served labels are in place before any assert.
     */
    private AppMainActivity open(boolean onLine) throws Exception {
        Backend.start();
        SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean(Constant.ON_LINE, onLine);
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Collects the fragments placed in sFrameLayout that are not hidden and asserts there is
     * exactly one, so a screen showing two tabs at once, or none, fails here.
     */
    private static Fragment shown(AppMainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.sFrameLayout && !f.isHidden()) {
                tabs.add(f);
            }
        }
        assertEquals(1, tabs.size());
        return tabs.get(0);
    }

    @Test
    public void offLineStartsOnTheDoctorTabWithFourServerLabelledTabs() throws Exception {
        // Labels other than the layout's own, so that only the served ones can show.
        Backend backend = Backend.start();
        // Keeps the reply the backend gives now, so the finally block can route it back and later
        // tests see the usual labels.
        String seeded = Screens.reply("app/help/icon_text", "");
        backend.route("app/help/icon_text", r -> "{\"code\":200,\"result\":[\"看医生\",\"油站\",\"好物\",\"个人\"]}");
        try {
            AppMainActivity main = open(false);
            // With ON_LINE false, the first tab, sHome, is the checked one.
            assertEquals(R.id.sHome, ((RadioGroup) main.findViewById(R.id.sGroup)).getCheckedRadioButtonId());
            assertEquals(View.VISIBLE, main.findViewById(R.id.sHome).getVisibility());
            assertTrue(shown(main) instanceof AppDoctorFragment);
            List<String> labels = new ArrayList<>();
            for (int id : new int[]{R.id.sHome, R.id.sVIP, R.id.sFind, R.id.sMine}) {
                labels.add(((RadioButton) main.findViewById(id)).getText().toString());
            }
            assertEquals(List.of("看医生", "油站", "好物", "个人"), labels);
        } finally {
            backend.route("app/help/icon_text", r -> seeded);
        }
    }

    @Test
    public void onLineDropsTheDoctorTabAndStartsOnFuel() throws Exception {
        // Same layout, but with ON_LINE true the doctor tab is hidden, so the screen starts on the
        // next tab, sVIP.
        AppMainActivity main = open(true);
        assertEquals(R.id.sVIP, ((RadioGroup) main.findViewById(R.id.sGroup)).getCheckedRadioButtonId());
        assertEquals(View.GONE, main.findViewById(R.id.sHome).getVisibility());
        assertTrue(shown(main) instanceof AppRefuelFragment);
    }
}
