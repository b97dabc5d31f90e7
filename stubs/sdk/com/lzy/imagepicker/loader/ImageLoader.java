/* Stand-in for the lzy ImagePicker fork (com.lzy.imagepicker, not served by any registry): only the members this app calls. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows pictures; the app supplies one (GlideImageLoader).
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
