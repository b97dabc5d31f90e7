/*
 * Binds home category entries into a grid through BaseListAdapter. Each cell shows the entry's
 * long name and picture, plus a tag image when the entry has icons. A click on the whole cell goes
 * to an optional listener with the position and the type string "cate".
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResHomeCateBean;

import java.util.List;

public class CateGridViewAdapter extends BaseListAdapter<ResHomeCateBean.ResultBean> {

    private Api.OnAppItemWithTypeClickListener listener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }


    /**
     * A separate copy of the constructor's context, used for every Glide load in convert.
     */
    private Context context;

    public CateGridViewAdapter(Context context, List<ResHomeCateBean.ResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, ResHomeCateBean.ResultBean model, int position) {
        RelativeLayout layout = holder.getView(R.id.all);
        TextView tvCateName = holder.getView(R.id.tvCateName);
        ImageView pic = holder.getView(R.id.ivPic);
        ImageView ivTag = holder.getView(R.id.mTag);
        tvCateName.setText(model.getLong_name());
        Glide.with(context).load(model.getPic()).into(pic);

        // getIcons must not be null here. The tag is hidden for an item without an icon, so a
        // recycled row does not keep a tag from an earlier item.
        if (!model.getIcons().isEmpty()) {
            ivTag.setVisibility(View.VISIBLE);
            // The value from getIcons is passed straight to Glide as the load source for the tag.
            Glide.with(context).load(model.getIcons()).into(ivTag);
        } else {
            ivTag.setVisibility(View.GONE);
        }

        layout.setOnClickListener(v -> {
            // The listener is optional, so clicks are dropped until one is set. The fixed type
            // string "cate" travels with the position to the listener.
            if (listener != null) listener.onAppItemClick(position, "cate");
        });
    }
}
