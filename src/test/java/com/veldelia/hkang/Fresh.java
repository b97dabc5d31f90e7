package com.veldelia.hkang;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a new Application, but the app's singletons live on in the sandbox:
 * app() drops the ones that hold the previous test's context or dialog.
 */
public class Fresh {
    public static void app() throws Exception {
        Field manager = SharedManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        RxJavaManager.getInstance().mProgressDialog = null;
    }

    /** Lets the io thread's replies reach the main looper, and delayed posts run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
