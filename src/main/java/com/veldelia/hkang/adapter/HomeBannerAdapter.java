/*
 * Feeds banner images to the inherited banner adapter: the page count comes from the stored list,
 * and each page shows the banner URL of the entry at its position.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.banner.XBannerAdapter;
import com.veldelia.hkang.bean.HomeBanner;

import java.util.List;

public class HomeBannerAdapter extends XBannerAdapter {
    /**
     * Holds the list reference the caller passed in. getView and getCount both read it, so page
     * count and positions stay in step.
     */
    private List<HomeBanner.DataBean> mImages;

    public HomeBannerAdapter(Context context, List<HomeBanner.DataBean> list) {
        super(context, list);
        mImages = list;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView = getImageView(convertView);
        // FIT_XY stretches the image to fill the view and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        glide(mImages.get(position).getBanner(), imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }
}
