package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.banner.XBannerAdapter;

import java.util.List;

/**
 * Banner over a plain list of picture URLs, as the goods detail pages get them; a null list shows
 * no pages.
 */
public class BannerAdapter extends XBannerAdapter<Object> {
    private List<?> mImages;

    /**
     * The cast checks no elements. This is harmless because getView turns each element into a
     * string with String.valueOf.
     */
    @SuppressWarnings("unchecked")
    public BannerAdapter(Context context, List<?> list) {
        super(context, (List<Object>) list);
        mImages = list;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = getImageView(convertView);
        // A null element becomes the text "null" and is handed to glide as is.
        glide(String.valueOf(mImages.get(position)), imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getView never reads a null mImages.
        return mImages == null ? 0 : mImages.size();
    }
}
