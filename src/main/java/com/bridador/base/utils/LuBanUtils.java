package com.bridador.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bridador.base.interfaces.LuBanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression before upload. Each picture is decoded at most MAX_SIDE pixels on its longer
 * side (by sample size, then exact scaling) and written as a JPEG of QUALITY into the app cache.
 * A file smaller than IGNORE_BYTES is kept as it is, and so is one that cannot be decoded. The work
 * runs on a background thread; the listener gets the new paths, in the input order, on the main
 * thread.
 */
public class LuBanUtils {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;
    public static final long IGNORE_BYTES = 100 * 1024;

    public static void compress(Context context, final List<String> paths, final LuBanListener listener) {
        final File dir = new File(context.getCacheDir(), "luban");
        final Handler main = new Handler(Looper.getMainLooper());
        // A new thread per call. paths is read on it after compress returns, so the caller must
        // not change the list meanwhile.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One entry per input, kept or failed ones included, so result lines up index by
                // index with paths.
                final List<String> result = new ArrayList<>();
                for (String path : paths) {
                    result.add(compressOne(dir, path));
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.image(result);
                    }
                });
            }
        }, "luban").start();
    }

    private static String compressOne(File dir, String path) {
        File source = new File(path);
        // A missing path, a directory or a file under 100 KB (102400 bytes) is returned untouched.
        if (!source.isFile() || source.length() < IGNORE_BYTES) {
            return path;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Bounds-only pass: it reads the size without allocating pixels. outWidth stays
        // non-positive when the file is not a decodable image.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Largest power of two that still leaves the longer side at least MAX_SIDE. A 4000 px side
        // gives 2 (decoded at 2000), since 4 would give 1000.
        while (longer / (opts.inSampleSize * 2) >= MAX_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling after the coarse sample: 2000 px gives scale 0.64 and a longer side of
        // 1280, with the aspect ratio kept.
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can return the very same bitmap. Recycling it then would destroy
            // the one still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        dir.mkdirs();
        // A timestamp prefix keeps names apart. The regex drops only the last extension, so
        // "a.b.png" ends as "…_a.b.jpg".
        File out = new File(dir, System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is recycled on every exit once written or failed. The returned path
            // refers to the file only.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
