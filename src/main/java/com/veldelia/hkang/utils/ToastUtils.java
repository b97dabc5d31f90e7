/*
 * Shows a short toast, silently skipping a missing context or an empty message.
 */
package com.veldelia.hkang.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Short toast; empty text shows nothing.
     */
    public static void toast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Passing the application context keeps the toast from referencing the caller's own
        // context.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
