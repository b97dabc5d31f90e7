package com.veldelia.hkang.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class Utility {
    /**
     * 拨打电话: calls directly when CALL_PHONE is granted, otherwise opens the dialer with the number.
     */
    public static void makePhone(Context context, String tel) {
        if (context == null || TextUtils.isEmpty(tel)) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE. Without it, the dialer only fills in the number for the
        // user to confirm.
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // Needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 控件文字 (trimmed, never null)
     */
    public static String getContent(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    /**
     * True when the view has text; otherwise toasts the hint and returns false.
     */
    public static boolean getContent(TextView view, String hint) {
        // Whitespace-only text counts as empty, because the one-argument getContent trims.
        if (TextUtils.isEmpty(getContent(view))) {
            Toast.makeText(view.getContext(), hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
