/*
 * Supplies banner pages from the main banner list. The page count is the list size, and each page
 * loads its entry's pic URL into a stretched image view.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.banner.XBannerAdapter;
import com.veldelia.hkang.bean.ResHomeBanner;

import java.util.List;

public class MainBannerAdapter extends XBannerAdapter {
    /**
     * The caller's list reference, indexed directly by position in getView.
     */
    private List<ResHomeBanner.ResultBean> mImages;

    public MainBannerAdapter(Context context, List<ResHomeBanner.ResultBean> list) {
        super(context, list);
        mImages = list;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = getImageView(convertView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        glide(mImages.get(position).getPic(), imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }
}
