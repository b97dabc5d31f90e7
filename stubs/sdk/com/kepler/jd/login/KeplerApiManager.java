/* Stand-in for the JD Kepler SDK (com.kepler.jd, not served by any registry): only the members this app calls. */
package com.kepler.jd.login;

import android.app.Application;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.sdk.KeplerWebViewService;

/**
 * Start-up reports success once an app key and secret are given; pages open through
 * getWebViewService().
 */
public class KeplerApiManager {
    private static final KeplerWebViewService sWebViewService = new KeplerWebViewService();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        if (appKey == null || appKey.length() == 0 || appSecret == null || appSecret.length() == 0) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }

    public static KeplerWebViewService getWebViewService() {
        return sWebViewService;
    }
}
