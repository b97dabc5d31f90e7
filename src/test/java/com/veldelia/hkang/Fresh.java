package com.veldelia.hkang;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.ui.system.AppLoginActivity;

import android.os.Looper;
import android.widget.EditText;

import backend.Backend;
import backend.Routes;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a new Application, but the app's singletons live on in the sandbox:
 * app() drops the ones that hold the previous test's context, dialog or sticky events.
 */
public class Fresh {
    public static void app() throws Exception {
        // Reached by reflection, so renaming SharedManager.manager breaks every test that calls
        // app().
        Field manager = SharedManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        // Otherwise a dialog bound to the last test's activity would be reused.
        RxJavaManager.getInstance().mProgressDialog = null;
        EventBus.getDefault().removeAllStickyEvents();
        // The Alipay SDK answers 5000 (重复请求) to a payment within 3 s of the last one by SystemClock,
        // which Robolectric starts afresh for each test.
        Field lastPay = Class.forName("com.alipay.sdk.m.u.b").getDeclaredField("b");
        // -3000 puts the last payment 3000 ms before uptime zero, so a payment at uptime 0 is
        // already 3 s after it.
        lastPay.setLong(null, -3000);
    }

    /** Lets the io thread's replies reach the main looper, and delayed posts run. */
    public static void settle() throws InterruptedException {
        // 40 rounds of 100 ms looper time and 25 ms sleep: about 4 s of clock and 1 s of wall time
        // per call.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** Logs a phone number in on the login screen with the SMS code the backend sent; returns the token. */
    public static String login(String phone) throws Exception {
        Backend.start();
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.sMobile)).setText(phone);
        login.findViewById(R.id.mSelect).performClick();
        login.findViewById(R.id.mSendVerify).performClick();
        // The code request has to reach the backend before lastCode can read the code back.
        settle();
        ((EditText) login.findViewById(R.id.sVerify)).setText(Routes.lastCode(phone));
        login.findViewById(R.id.sLogin).performClick();
        settle();
        return SharedManager.getInstance(login).getString("TOKEN");
    }
}
