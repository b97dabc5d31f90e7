/*
 * Checks, under Robolectric, where the upgrade offer appears and where it is bypassed: a newly
 * logged-in user on the Mine page, a member on the doctor tab's ask flow, a member on the Mine
 * page, and a session in review mode. Each test starts a Backend, logs in or makes a member
 * through the VipSteps helpers, builds the main activity and reads views off the Mine page.
 * Requests are checked through backend.last(path).param(name). Screens opened by a tap are checked
 * by calling forgetStarted and then started. The review-mode test sets the static Routes.onLine
 * flag and resets it to false in a finally block, because a static field would otherwise keep its
 * value into later tests in the same JVM.
 */
package com.veldelia.hkang.fragment;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.VipSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import backend.Backend;
import backend.Routes;

import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.ui.doctor.AppAskActivity;
import com.veldelia.hkang.ui.doctor.AppSelectDossierActivity;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.ui.system.AppNewVipActivity;
import com.veldelia.hkang.ui.system.AppSplashActivity;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The upsell dialog ("升级VIP" / "新手福利") where a non-member meets it, and the member and review-mode ways past it. */
@RunWith(RobolectricTestRunner.class)
public class UpsellDialogTest {

    /**
     * JUnit runs this before each test method, so every test begins right after Fresh.app().
     */
    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void mineOffersANewUserTheUpsellWithTheServersTextsAndPictures() throws Exception {
        // The backend handle is kept so that the request made while the dialog loads can be
        // checked below by path.
        Backend backend = Backend.start();
        String token = Fresh.login("13902000001");
        AppMainActivity main = main();
        View mine = mine(main);
        // A plain login shows the upgrade entry and hides the renewal entry; the member test
        // asserts the opposite pair.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.sVIP).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.mRenew).getVisibility());

        mine.findViewById(R.id.sVIP).performClick();
        // settle() runs before the dialog is read, so the request asserted below has been recorded
        // by then.
        settle();
        Dialog up = ShadowDialog.getLatestDialog();
        assertTrue(up.isShowing());
        // The dialog's content request carries the same token that Fresh.login returned.
        assertEquals(token, backend.last("app/pay/new_getmoney").param("token"));
        assertEquals("立即开通VIP", dialogText(R.id.mBtn1));
        assertEquals("新手福利 1元体验", dialogText(R.id.mBtn2));
        // This offer uses only two of the dialog's three buttons; the third stays hidden.
        assertEquals(View.GONE, up.findViewById(R.id.mBtn3).getVisibility());
        // The served pictures, in place of the layout's placeholder shape.
        assertTrue(((ImageView) up.findViewById(R.id.mImg1)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) up.findViewById(R.id.mImg2)).getDrawable() instanceof BitmapDrawable);

        // The started list is cleared before each click, so started(main) reports only the screen
        // that click opened.
        forgetStarted(main);
        up.findViewById(R.id.mBtn2).performClick();
        assertEquals(AppUpVIPActivity.class.getName(), started(main));
        // The upgrade entry is tapped again, and mBtn1 is clicked on the dialog reference kept
        // from the first opening, with no second getLatestDialog call.
        mine.findViewById(R.id.sVIP).performClick();
        up.findViewById(R.id.mBtn1).performClick();
        assertEquals(AppNewVipActivity.class.getName(), started(main));
        // After the first button opens its screen, the dialog is no longer showing.
        assertTrue(!up.isShowing());
    }

    @Test
    public void theDoctorTabsAskButtonLetsAMemberAskWithoutTheUpsell() throws Exception {
        Backend backend = Backend.start();
        member("13902000003");
        AppMainActivity main = main();
        // mImg3 on the main screen leads to the ask screen; Screens.next builds the activity that
        // the click started.
        main.findViewById(R.id.mImg3).performClick();
        AppAskActivity ask = Screens.next(main, AppAskActivity.class);
        settle();
        ((EditText) ask.findViewById(R.id.mDesc)).setText("最近一周总是头痛，晚上睡不好");
        // Clearing the recorded calls here means the null check below covers only the Next tap,
        // not requests made while earlier screens loaded.
        backend.calls.clear();
        forgetStarted(ask);
        ask.findViewById(R.id.mNext).performClick();
        settle();
        // A null from last(path) means no request to that path was recorded.
        assertNull(backend.last("app/pay/new_getmoney"));
        assertEquals(AppSelectDossierActivity.class.getName(), started(ask));
    }

    @Test
    public void mineShowsAMemberTheRenewalInsteadOfTheUpgrade() throws Exception {
        Backend.start();
        member("13902000004");
        AppMainActivity main = main();
        View mine = mine(main);
        // After member(), level() reads 2 and the level label shows the VIP wording.
        assertEquals(2, level());
        assertEquals("级别：VIP会员", text(mine, R.id.mLevel));
        assertEquals(View.GONE, mine.findViewById(R.id.sVIP).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mRenew).getVisibility());
        forgetStarted(main);
        mine.findViewById(R.id.mRenew).performClick();
        assertEquals(AppNewVipActivity.class.getName(), started(main));
    }

    @Test
    public void reviewSwitchSendsTheUpgradeButtonToCardActivation() throws Exception {
        Backend.start();
        Fresh.login("13902000005");
        // With this flag on, the splash run below ends with Constant.ON_LINE stored as true, as
        // the assertion after settle() checks.
        Routes.onLine = true;
        try {
            SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("CANCEL_PRIVACY_SHOW", true);
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            // Both requested location permissions are reported as denied, and the splash still
            // reaches the point where ON_LINE is stored.
            splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            settle();
            assertTrue(SharedManager.getInstance(splash).getBoolean(Constant.ON_LINE));

            AppMainActivity main = main();
            View mine = mine(main);
            // The dialog seen before the tap is kept, so the identity check afterwards shows that
            // the tap opened the activation screen without showing a new dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            forgetStarted(main);
            mine.findViewById(R.id.sVIP).performClick();
            assertEquals(AppActivateActivity.class.getName(), started(main));
            assertTrue(ShadowDialog.getLatestDialog() == before);
        } finally {
            Routes.onLine = false;
        }
    }
}
