package com.veldelia.hkang.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image picker loader backed by Glide: local picture paths load as files, anything else as a URL.
 * Thumbnails are cropped to fill their cell; previews keep the whole picture.
 */
public class GlideImageLoader implements ImageLoader {

    private Context mAppContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = sized(width, height).centerCrop();
        load(activity, path, options, imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = sized(width, height).fitCenter();
        load(activity, path, options, imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Nothing is cleared until some image has loaded, because the context is only captured in
        // load().
        if (mAppContext != null) {
            Glide.get(mAppContext).clearMemory();
        }
    }

    private void load(Activity activity, String path, RequestOptions options, ImageView imageView) {
        mAppContext = activity.getApplicationContext();
        // A leading slash marks a local file path. Null and all other strings go to Glide
        // unchanged.
        Object source = path != null && path.startsWith("/") ? Uri.fromFile(new File(path)) : path;
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity).load(source).apply(options).into(imageView);
    }

    /** The picker may pass 0 for an unknown size; Glide then sizes to the view. */
    private RequestOptions sized(int width, int height) {
        RequestOptions options = new RequestOptions();
        return width > 0 && height > 0 ? options.override(width, height) : options;
    }
}
