/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

/**
 * Start-up: keeps the application context and reports success.
 */
public class AlibcTradeSDK {
    private static boolean sInited;
    private static boolean sSyncForTaoke;

    /**
     * onSuccess runs before this returns, unlike the real SDK, which initializes asynchronously.
     */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        sInited = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setSyncForTaoke(boolean sync) {
        sSyncForTaoke = sync;
    }

    static boolean isInited() {
        return sInited;
    }
}
