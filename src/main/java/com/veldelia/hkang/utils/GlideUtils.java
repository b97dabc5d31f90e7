/*
 * Loads an image from a URL into an ImageView with Glide, showing the same fallback drawable while
 * loading and when loading fails. Glide ties the request to the given context's lifecycle, so it
 * is cancelled when that Activity or Fragment is destroyed.
 */
package com.veldelia.hkang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldelia.hkang.R;

/**
 * 获取图片封装
 *
 */
public class GlideUtils {

    /**
     * 获取网络图片显示
     *
     * @param context   上下文环境
     * @param url       图片地址
     * @param imageView 填充控件
     */
    public static void loadImage(Context context,String url, ImageView imageView) {
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.default_img_failed)
                .error(R.mipmap.default_img_failed);
        Glide.with(context)
                .load(url)
                .apply(option)
                .into(imageView);
    }


}
