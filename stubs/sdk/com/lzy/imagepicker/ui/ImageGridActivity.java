/* Stand-in for the lzy ImagePicker fork (com.lzy.imagepicker, not served by any registry): only the members this app calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Started with EXTRAS_TAKE_PICKERS, it goes straight to the system camera. The photo is cropped
 * when ImagePicker.isCrop() (centre part with the focus frame's proportions, scaled to the output
 * size), saved as a JPEG in the app cache, and returned as the picker's result. Cancelling, or a
 * phone with no camera app, returns RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_TAKE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The picker shows a picture grid here. This only finishes.
        if (!getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            finish();
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        // With no EXTRA_OUTPUT given, only the camera's small thumbnail arrives in "data". The
        // picker saves the full-size photo instead.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String path = photo == null ? null : save(crop(photo));
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<ImageInfoBean> items = new ArrayList<>();
            items.add(new ImageInfoBean(path));
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private Bitmap crop(Bitmap photo) {
        ImagePicker picker = ImagePicker.getInstance();
        if (!picker.isCrop() || picker.getFocusWidth() <= 0 || picker.getFocusHeight() <= 0) {
            return photo;
        }
        int w = photo.getWidth();
        int h = photo.getHeight();
        float ratio = (float) picker.getFocusWidth() / picker.getFocusHeight();
        int cw = w;
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratio);
        }
        Bitmap part = Bitmap.createBitmap(photo, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(part, Math.max(1, picker.getOutPutX()), Math.max(1, picker.getOutPutY()), true);
    }

    private String save(Bitmap bitmap) {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
