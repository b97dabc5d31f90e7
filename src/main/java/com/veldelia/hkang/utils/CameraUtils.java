/*
 * Opens the system camera to take a photo and returns the Uri the camera app will write the
 * picture into, so the caller can read it later. On Android 10 and newer the target is a new
 * MediaStore image row. On older versions it is a timestamped .jpg under the public Pictures
 * directory, exposed through a FileProvider from Android 7 on and as a plain file Uri before that.
 * The camera is started with startActivityForResult and request code 0x10, so the calling
 * Activity's result handler must check for that code and keep the returned Uri.
 */
package com.veldelia.hkang.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraUtils {
    //请求码
    private final static int CAMERA_REQUEST_CODE = 0x10;

    /**
     * Computed once when the class loads; on API 29 and up it sends camera() down the MediaStore
     * path.
     */
    private static boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

    public static Uri camera(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //判断是否有相机
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        // resolveActivity gives null when no installed app handles image capture; then nothing is
        // started and null is returned.
        if (componentName != null) {
            File imgFile = null;
            Uri imageUri = null;
            if (isAndroidQ) {
                imageUri = createImageUri(context);
            } else {
                // A failed file creation is only logged, so imgFile stays null, imageUri stays
                // null and the camera is not started.
                try {
                    imgFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (imgFile != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(context, "com.veldelia.hkang.provider", imgFile);
                    } else {
                        imageUri = Uri.fromFile(imgFile);
                    }
                }
            }

            if (imageUri != null) {
                // Below Lollipop the grant flag on the intent does not reach EXTRA_OUTPUT, so
                // every app that can handle the intent is granted read and write on the Uri
                // explicitly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                // With EXTRA_OUTPUT set, the camera writes the full-size picture to this Uri
                // instead of returning a small thumbnail in the result data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The flag lets the camera app write to a content Uri; the launch after it needs
                // context to be an Activity, or the cast throws ClassCastException.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ((Activity) context).startActivityForResult(intent, CAMERA_REQUEST_CODE);
            }
            // The picture is written by the camera app after this returns, so the caller must wait
            // for the activity result before reading the Uri.
            return imageUri;
        }
        return null;
    }

    /**
     * 创建图片地址uri,用于保存拍照后的照片 Android 10以后使用这种方法
     */
    private static Uri createImageUri(Context context) {
        ContentValues values = new ContentValues();
        // The display name is just the current time in milliseconds, with no extension.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "" + System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from API 29, hence the guard; the image lands under
            // Pictures/pic.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/pic");
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        // insert creates the row and returns its content Uri, or null if the insert fails, in
        // which case camera() starts nothing.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    private static File createImageFile() throws IOException {
        //使用时间拼装图片名称
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Names have one-second resolution, so two captures within the same second map to the same
        // file name.
        String imageFileName = timeStamp + ".jpg";

        //获取path	/storage/emulated/0
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        //自定义目录名称
        String dirName = Environment.DIRECTORY_PICTURES + File.separator + "abc";//私密相册目录

        // The folder is Pictures/abc on primary external storage; mkdirs also creates a missing
        // Pictures parent.
        File dir = new File(storagePath + File.separator + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File imageFile = new File(dir, imageFileName);
        String state = EnvironmentCompat.getStorageState(imageFile);
        // MEDIA_MOUNTED means the volume is readable and writable; any other state returns null
        // and camera() then starts nothing.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return imageFile;
        } else {
            return null;
        }

    }
}
