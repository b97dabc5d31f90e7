/* Stand-in for the Alibaba AliAuth SDK (com.ali.auth, not served by any registry): only the members this app calls. */
package com.ali.auth.third.core.context;

import android.content.Context;

/**
 * Holds the application context set when the trade SDK starts (null before that).
 */
public class KernelContext {
    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
