package com.veldelia.hkang.receiver;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import backend.Backend;
import backend.AccountRoutes;

import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.AppSystemItem;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.ui.system.AppSettingActivity;
import com.veldelia.hkang.ui.system.AppSplashActivity;
import com.veldelia.hkang.view.radio.BadgeRadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XPushServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the services the app started, as Android does; returns their class names. */
    private List<String> runStartedServices() throws Exception {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(i.getComponent().getClassName());
            Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1);
        }
        settle();
        return names;
    }

    /**
     * Counts only the broadcasts whose action is PUSH_NOTICE_RECEIVER.
     */
    private int noticeBroadcasts() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            n += "PUSH_NOTICE_RECEIVER".equals(i.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theClientIdReachesTheBackendForALoggedInUser() throws Exception {
        String token = Fresh.login("13907000001");
        Backend backend = Backend.start();
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // Confirming the privacy dialog is what starts the push and notice services collected
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        List<String> started = runStartedServices();
        assertTrue(started.contains(XNoticeService.class.getName()));
        assertTrue(started.contains(XPushService.class.getName()));
        String cid = SharedManager.getInstance(app).getString("clientid");
        // The client id is stored by the push service, and the same value must reach updatecid.
        assertFalse(cid.isEmpty());

        // Even with location refused, the splash goes on to the step that sends the client id with
        // the login token.
        splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        Backend.Request up = backend.last("app/push/updatecid");
        assertEquals(token, up.param("token"));
        assertEquals(cid, up.param("cid"));
    }

    @Test
    public void aPushRefreshesTheUnreadBadgeOnMineAndTheMainScreen() throws Exception {
        Fresh.login("13907000002");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.sMine).performClick();
        settle();
        BadgeRadioButton mineTab = main.findViewById(R.id.sMine);
        ViewGroup menu = main.findViewById(R.id.sInfoList);
        // The badge number is -1 until an unread count arrives.
        assertEquals(-1, badge(mineTab));
        assertEquals(View.GONE, menu.getChildAt(0).findViewById(R.id.mNotice).getVisibility());

        // A doctor answers: the server counts it unread and pushes a message to the phone.
        AccountRoutes.doctorUnread("13907000002", 1);
        XPushService push = Robolectric.buildService(XPushService.class).create().get();
        push.onReceiveMessageData(push, new GTTransmitMessage());
        settle();
        assertEquals(1, badge(mineTab));
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.mNotice).getVisibility());
    }

    /**
     * This reads the private field mBadgeNumber by reflection, so renaming that field breaks this
     * helper.
     */
    private static int badge(BadgeRadioButton tab) throws Exception {
        Field number = BadgeRadioButton.class.getDeclaredField("mBadgeNumber");
        number.setAccessible(true);
        return number.getInt(tab);
    }

    @Test
    public void dataMessagesFollowTheScreenFlagsAndTheSettingsSwitch() throws Exception {
        SharedManager prefs = SharedManager.getInstance(app);
        XPushService push = Robolectric.buildService(XPushService.class).create().get();
        prefs.putBoolean("main_on", true);
        prefs.putBoolean("user_center", true);
        prefs.putBoolean("push_turn_on", true);
        // One broadcast per flag that is on.
        push.onReceiveMessageData(push, new GTTransmitMessage());
        // Three flags are on, so three broadcasts go out (3).
        assertEquals(3, noticeBroadcasts());
        // Notification messages look at two of the flags only.
        push.onNotificationMessageArrived(push, new GTNotificationMessage());
        // A notification message adds one broadcast for each of the two flags it checks (3 + 2 =
        // 5).
        assertEquals(5, noticeBroadcasts());

        // Notices switched off in the settings (IS_NOTICE 3): data messages stop, notifications do not.
        Fresh.login("13907000003");
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settle();
        ((AppSystemItem) settings.findViewById(R.id.sNotice)).getSwitch().performClick();
        assertEquals(3, prefs.getInt("IS_NOTICE"));
        push.onReceiveMessageData(push, new GTTransmitMessage());
        assertEquals(5, noticeBroadcasts());
        push.onNotificationMessageArrived(push, new GTNotificationMessage());
        // With notices off, the data message adds nothing (still 5) and the notification still
        // adds two (7).
        assertEquals(7, noticeBroadcasts());
    }
}
