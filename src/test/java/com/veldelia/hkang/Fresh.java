package com.veldelia.hkang;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.manager.SharedManager;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new Application, but the app's singletons live on in the sandbox:
 * this drops the ones that hold the previous test's context or dialog.
 */
public class Fresh {
    public static void app() throws Exception {
        Field manager = SharedManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        RxJavaManager.getInstance().mProgressDialog = null;
    }
}
