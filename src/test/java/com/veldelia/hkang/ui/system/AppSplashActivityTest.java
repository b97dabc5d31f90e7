/*
 * Checks the splash screen's way to the next screen: the privacy dialog, consent stored as
 * CANCEL_PRIVACY_SHOW, the location permission request, the version check on App/System/control
 * and the start of AppLoginActivity. Tests that skip the dialog set CANCEL_PRIVACY_SHOW first and
 * deliver a denied permission result by hand. One test swaps RxJavaManager's private OkHttpClient
 * for one whose DNS always fails, and another sets Routes so the backend demands an update; both
 * put back what they changed in finally blocks.
 */
package com.veldelia.hkang.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import backend.Backend;
import backend.Routes;

import com.bridador.base.AppConstant;
import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;


@RunWith(RobolectricTestRunner.class)
public class AppSplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }


    @Test
    public void privacyConsentCannotBeSkippedAndAgreeingMovesOnToLogin() throws Exception {
        Backend backend = Backend.start();
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // The privacy dialog is already up once setup returns.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // Declining replaces the privacy dialog with a warning; leaving the warning brings privacy
        // back, and consent is still not recorded.
        privacy.findViewById(R.id.cancel_dialog).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertFalse(privacy.isShowing());
        warning.findViewById(R.id.app_cancel_dialog).performClick();
        assertTrue(privacy.isShowing());
        assertFalse(SharedManager.getInstance(splash).getBoolean("CANCEL_PRIVACY_SHOW"));

        privacy.findViewById(R.id.confirm_dialog).performClick();
        assertTrue(SharedManager.getInstance(splash).getBoolean("CANCEL_PRIVACY_SHOW"));
        // Agreeing records consent and asks for the location permissions, with request code 10001.
        assertEquals(10001, shadowOf(splash).getLastRequestedPermission().requestCode);
        splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Fresh.settle();
        // The version check sends the app's version as "1.0".
        assertEquals("1.0", backend.last("App/System/control").param("versions"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppLoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the login screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNoNetworkTheNextScreenOpensOnce() throws Exception {
        RxJavaManager manager = RxJavaManager.getInstance();
        // Both private fields are reached by reflection; the manager is passed only because
        // Field.get and Field.set take an instance.
        Field client = RxJavaManager.class.getDeclaredField("sOkHttpClient");
        Field api = RxJavaManager.class.getDeclaredField("sApi");
        client.setAccessible(true);
        api.setAccessible(true);
        Object connected = client.get(manager);
        // The phone is offline: no server name resolves, so the version and user-info requests fail.
        client.set(manager, new OkHttpClient.Builder().dns(host -> {
            throw new UnknownHostException(host);
        }).build());
        // sApi is cleared with each client change, so no api built on the other client is kept.
        api.set(manager, null);
        try {
            SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("CANCEL_PRIVACY_SHOW", true);
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            // Starts made during setup are dropped, so only starts after the permission result are
            // read.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            Fresh.settle();
            assertEquals(AppLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // A second read returns null: with both requests failing, the login screen is still
            // started only once.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // The old client is put back and sApi cleared again, so later tests reach the backend.
            client.set(manager, connected);
            api.set(manager, null);
        }
    }

    @Test
    public void forcedUpdateKeepsTheAppOnTheSplash() throws Exception {
        Backend.start();
        // A latest version above the app's "1.0", with forceUpdate, makes the version check demand
        // an update.
        Routes.latestVersion = "9.0";
        Routes.forceUpdate = true;
        try {
            SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("CANCEL_PRIVACY_SHOW", true);
            AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            Fresh.settle();
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update instanceof SystemDialog);
            // Back is ignored by the forced update dialog: it stays showing and the splash does
            // not finish.
            update.onBackPressed();
            Fresh.settle();
            assertTrue(update.isShowing());
            assertFalse(splash.isFinishing());
        } finally {
            // The Routes fields are reset in finally so that other tests get no update demand.
            Routes.latestVersion = "";
            Routes.forceUpdate = false;
        }
    }
}
