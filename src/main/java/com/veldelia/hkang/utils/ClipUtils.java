package com.veldelia.hkang.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 读取剪贴板
 */
public class ClipUtils {

    public interface GetClipCallback {
        void execute(String content);
    }

    /**
     * Hands the clipboard's text to the callback, then clears the clipboard so the same text is
     * offered only once. Nothing is called when the clipboard holds no text.
     */
    public static void getClipData(Context context, GetClipCallback callback) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clip the callback is never called.
        if (manager == null || !manager.hasPrimaryClip()) {
            return;
        }
        ClipData data = manager.getPrimaryClip();
        if (data == null || data.getItemCount() == 0) {
            return;
        }
        // Only the first item is read; coerceToText also turns a URI or intent clip into text.
        CharSequence text = data.getItemAt(0).coerceToText(context);
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        // Cleared before the callback runs, so the next call finds blank text and returns without
        // calling back.
        manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        callback.execute(text.toString().trim());
    }
}
