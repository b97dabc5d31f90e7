package com.bridador.base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.bridador.base.widget.ProgressDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small helpers shared by the screens: image loading, short result hints, installed-app checks and
 * text formatting.
 */
public class XUtils {
    /**
     * How long a hint dialog stays before it closes by itself.
     */
    public static final long HINT_MILLIS = 1500;

    public static void glide(Context context, String url, ImageView imageView) {
        if (isAlive(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void glide(Context context, int resId, ImageView imageView) {
        if (isAlive(context)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    private static boolean isAlive(Context context) {
        // A non-activity context always counts as alive. An activity counts only until it starts
        // finishing, since Glide.with refuses a destroyed one.
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Shows content with an icon (hintLogo 0 spinner, 1 success, 2 failure) and closes it after
     * HINT_MILLIS, or with its screen if that is destroyed first.
     */
    public static void hintDialog(Context context, String content, int hintLogo) {
        showHint(context, content, hintLogo, false);
    }

    /**
     * Like hintDialog, and then finishes the activity.
     */
    public static void hintDialogExit(Activity activity, String content, int hintLogo) {
        showHint(activity, content, hintLogo, true);
    }

    private static void showHint(final Context context, String content, int hintLogo, final boolean exit) {
        if (!isAlive(context)) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(context, content, hintLogo);
        // Back closes the hint early. The timer still fires later: dismissing again does nothing,
        // but with exit it still finishes the activity.
        dialog.setCancelable(true);
        dialog.show();
        if (context instanceof LifecycleOwner) {
            // A context that is not a lifecycle owner relies on the timer alone.
            HandlerUtils.runAtDestroy((LifecycleOwner) context, dialog::dismiss);
        }
        // The shared main handler is never cleared, so the alive check below is what stops work on
        // a screen that is gone.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity finished or was destroyed meanwhile, neither dismiss nor finish
                // happens.
                if (isAlive(context)) {
                    dialog.dismiss();
                    if (exit && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        }, HINT_MILLIS);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalledMap(context.getPackageManager(), packageName);
    }

    public static boolean isInstalledMap(PackageManager pm, String packageName) {
        try {
            // Throws for an unknown package, and also for one hidden from this app by package
            // visibility rules, which then counts as not installed.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Groups a card number in fours: "1000113300012345678" becomes "1000 1133 0001 2345 678".
     * Spaces already in the text are dropped first; null gives "".
     */
    public static String addSpace(String text) {
        if (text == null) {
            return "";
        }
        // Only spaces are removed. Dashes or letters are grouped like digits.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth character after the first, so 19 digits give groups
            // of 4, 4, 4, 4 and 3.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * A file path for a picked or taken picture: the path itself for a file Uri, the media store's
     * file for a content Uri, and otherwise a copy in the app cache. Null when it cannot be read.
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already names a path. It is returned without checking that the file exists or
        // is readable.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The DATA column can be null or point to a file this app cannot open, hence the read
            // check and the copy fallback.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // not a media store Uri: copied below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Fallback copy: a new cache file on each call, named by time. Nothing here deletes it.
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Any read or write failure gives null rather than a partial path.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
