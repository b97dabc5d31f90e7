/*
 * Robolectric tests of the pay page reached from a station's detail screen. payLinkTapped() logs
 * in, opens the station, picks gun 1, taps 立即支付, drains the started screens and hands an Alipay
 * pay link to the X5 client, which takes it over. A non-member then gets an upsell dialog whose
 * button opens the upgrade screen. After the splash runs with Routes.onLine set, the same user is
 * sent to card activation instead, and a level 2 member has the link loaded. A second test checks
 * that a volume key neither closes the page nor changes what it shows.
 */
package com.veldelia.hkang.ui.oil;

import static com.veldelia.hkang.ui.oil.Fuel.loaded;
import static com.veldelia.hkang.ui.oil.Fuel.locate;
import static com.veldelia.hkang.ui.oil.Fuel.next;
import static com.veldelia.hkang.ui.oil.Fuel.tab;
import static com.veldelia.hkang.ui.oil.Fuel.tap;
import static com.veldelia.hkang.ui.oil.Fuel.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import backend.Backend;
import backend.VipRoutes;
import backend.Routes;

import com.bridador.base.manager.SharedManager;
import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.home.AppRefuelActivity;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.ui.system.AppSplashActivity;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The pay page, opened from a station: a pay link in it meets the membership check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AppRefuelActivityTest {
    private static final String PHONE = "13904000006";
    /**
     * This is the link every test feeds to the client; only a member ends up with it loaded.
     */
    private static final String PAY = "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assigned_eid=2026121201";

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        Backend.start();
        locate(true);
    }

    /** Login, then the pay page as a station's 立即支付 opens it, with a pay link tapped in it. */
    private static AppRefuelActivity payLinkTapped() throws Exception {
        AppMainActivity main = tab(PHONE);
        tap(main.getWindow().getDecorView(), "中国石化学院路加油站");
        AppRefuelDetailActivity station = next(main, AppRefuelDetailActivity.class);
        tap(station.getWindow().getDecorView(), "1号");
        tap(station.getWindow().getDecorView(), "立即支付");
        AppRefuelActivity page = next(station, AppRefuelActivity.class);
        WebView x5 = page.findViewById(R.id.sWeb);
        // Emptying the queue of started activities means later getNextStartedActivity calls see
        // only what the pay link starts.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens the logins and the splash started
        }
        // The client reports the link as handled for every user; what follows depends on
        // membership.
        assertTrue(x5.getWebViewClient().shouldOverrideUrlLoading(x5, PAY));
        Fresh.settle();
        return page;
    }

    @Test
    public void aNonMemberGetsTheUpsellOrInReviewTheCardActivationAndAMemberPays() throws Exception {
        AppRefuelActivity page = payLinkTapped();
        Dialog up = ShadowDialog.getLatestDialog();
        assertTrue(up.isShowing());
        assertEquals(List.of("新手福利 1元体验"), texts(up.getWindow().getDecorView(), R.id.mBtn2));
        // For the non-member, the pay link was not loaded into the web view.
        assertNotEquals(PAY, loaded(page.findViewById(R.id.sWeb)));
        tap(up.getWindow().getDecorView(), "新手福利 1元体验");
        assertEquals(AppUpVIPActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Routes.onLine is reset in finally, so a failing check cannot leave it set for the tests
        // that follow.
        Routes.onLine = true;
        try {
            // The splash runs with CANCEL_PRIVACY_SHOW stored as true and Routes.onLine set;
            // afterwards the same pay link sends the non-member to AppActivateActivity rather than
            // the upsell.
            SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("CANCEL_PRIVACY_SHOW", true);
            Robolectric.buildActivity(AppSplashActivity.class).setup();
            Fresh.settle();
            page = payLinkTapped();
            assertEquals(AppActivateActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Routes.onLine = false;
        }

        // At level 2 the link loads in the web view and no activity is started.
        VipRoutes.setLevel(PHONE, 2);
        page = payLinkTapped();
        assertEquals(PAY, loaded(page.findViewById(R.id.sWeb)));
        assertNull(shadowOf(page).getNextStartedActivity());
        Dialog last = ShadowDialog.getLatestDialog();
        // The latest dialog may be the upsell from an earlier run, so it only has to be either a
        // different dialog or a closed one.
        assertTrue(last.findViewById(R.id.mBtn2) == null || !last.isShowing());
    }

    @Test
    public void aVolumeKeyLeavesThePayPageWhereItIs() throws Exception {
        AppRefuelActivity page = payLinkTapped();
        String shown = loaded(page.findViewById(R.id.sWeb));
        // A full down-and-up of the volume-down key must neither finish the page nor change the
        // URL it shows.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
        assertEquals(shown, loaded(page.findViewById(R.id.sWeb)));
    }
}
