/*
 * Base class for what a banner shows: subclasses report the item count and build each item's view,
 * reusing a view passed in when there is one. Items come either from a model list or from a string
 * array, and helpers load an image from a url into a view and prepare an ImageView.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class XBannerAdapter<T> {

    /**
     * The list constructor replaces this list, while the array constructor leaves it empty.
     */
    protected List<T>         mTList       = new ArrayList<>();
    protected String[]        mImagesArray;
    protected Context         mContext;

    public XBannerAdapter(Context context, List<T> models){
        this.mContext   = context;
        this.mTList     = models;
    }

    public XBannerAdapter(Context context, String[] mImagesArray){
        this.mContext = context;
        this.mImagesArray = mImagesArray;
    }

    public abstract int getCount();
    public abstract View getView(int position, View convertView);

    protected void glide(String url, ImageView imageView){
        XUtils.glide(mContext, url, imageView);
    }

    /**
     * A non-null convertView is cast, so it must be an ImageView. FIT_XY stretches the image to
     * fill the page.
     */
    protected ImageView getImageView(View convertView){
        ImageView imageView;
        if(convertView == null) imageView = new ImageView(mContext);
        else imageView = (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Returns an empty string by default. XBanner shows whatever this returns for the selected
     * item.
     */
    public String getBannerDesc(int position){
        return "";
    }

}
