/*
 * Binds category content entries to grid cells. It sets the title and introduction text and loads
 * the thumb image into the avatar view through the inherited glide helper.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMainCate;

import java.util.List;

public class MainGridContentsAdapter extends XRecyclerAdapter<ResMainCate.ResultBean.DataBean> {

    public MainGridContentsAdapter(Context context, List<ResMainCate.ResultBean.DataBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMainCate.ResultBean.DataBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.introduction, bean.getIntroduction());
        ImageView mAvatar = holder.getView(R.id.mAvatar);
        // Loads the thumb field, whereas the list adapter for the same bean type loads the img
        // field.
        glide(bean.getThumb(), mAvatar);
    }
}
