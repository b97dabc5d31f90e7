package com.veldelia.hkang.utils;

import android.util.Log;

/**
 * Log wrapper; set DEBUG false to silence the app's logs.
 */
public class Logger {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }
}
