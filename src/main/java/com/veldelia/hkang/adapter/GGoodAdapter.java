/*
 * Fills a list row from each result through the CommonAdapter base. The name becomes the title,
 * the content the description, and the picture URL is loaded into the row image with Glide.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.GGoodBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GGoodAdapter extends CommonAdapter<GGoodBean.ResultBean> {
    /**
     * Set once in the constructor and used as the Glide context for every row.
     */
    private final Context context;

    public GGoodAdapter(Context context, int layoutId, List<GGoodBean.ResultBean> mItems) {
        super(context, layoutId, mItems);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, GGoodBean.ResultBean resultBean, int position) {
        holder.setText(R.id.title, resultBean.getName());
        holder.setText(R.id.desc, resultBean.getContent());
        ImageView iv = holder.getView(R.id.iv);
        Glide.with(context).load(resultBean.getPic_url()).into(iv);
    }

}
