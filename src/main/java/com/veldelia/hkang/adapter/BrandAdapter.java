/*
 * Fills each brand-hall row from a BrandBean.ResultBean: Glide loads the logo URL into the row's
 * image view, and the name and introduction go into the title and desc text views.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.BrandBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Brand hall rows: the brand's logo, name and a one-line introduction.
 */
public class BrandAdapter extends CommonAdapter<BrandBean.ResultBean> {

    public BrandAdapter(Context context, int layoutId, List<BrandBean.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BrandBean.ResultBean item, int position) {
        ImageView iv = holder.getView(R.id.iv);
        // mContext is kept by the CommonAdapter base from the constructor's context argument.
        Glide.with(mContext).load(item.getBrand_logo()).into(iv);
        holder.setText(R.id.title, item.getFq_brand_name());
        holder.setText(R.id.desc, item.getIntroduce());
    }
}
