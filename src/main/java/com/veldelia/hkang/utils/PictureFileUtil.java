package com.veldelia.hkang.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 相册选图
 */
public class PictureFileUtil {
    /**
     * Opens the system gallery to pick one image; the result's data Uri comes back to
     * onActivityResult with requestCode.
     */
    public static void openGalleryPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result goes to this activity's onActivityResult; nothing here reads it.
        activity.startActivityForResult(intent, requestCode);
    }
}
