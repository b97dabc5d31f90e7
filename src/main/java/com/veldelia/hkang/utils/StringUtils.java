package com.veldelia.hkang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.veldelia.hkang.base.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * For example, "13812345678" matches, but "+8613812345678" and numbers with spaces do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");

    /**
     * 控件文字, trimmed; never null.
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    /**
     * 11-digit mainland mobile number starting 13-19.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Whole number with an optional sign and no decimal point, small enough for Integer.parseInt.
     */
    public static boolean isInteger(String text) {
        if (text == null || !INTEGER.matcher(text).matches()) {
            return false;
        }
        try {
            // The regex accepts any length, so parsing rejects values outside int range, such as
            // "2147483648".
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 压缩图片: JPEG quality is lowered in steps of 10 until the data is at most 100 KB (or quality
     * 10 is reached), then written to a file in the cache dir. Null if the file cannot be written.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division lets up to 102,399 bytes pass as 100 KB; quality runs 100, 90, ... 10,
        // so there are at most nine re-encodes.
        while (out.size() / 1024 > 100 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The timestamped name means each call writes a new file in the cache dir and leaves the
        // old ones.
        File file = new File(MyApp.context.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closed whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
