/*
 * Binds the same category content entries as the grid adapter, but as list rows: title and
 * introduction text plus the entry's img picture.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMainCate;

import java.util.List;

public class MainListContentsAdapter extends XRecyclerAdapter<ResMainCate.ResultBean.DataBean> {

    public MainListContentsAdapter(Context context, List<ResMainCate.ResultBean.DataBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMainCate.ResultBean.DataBean bean, int position) {
        holder.setText(R.id.title, bean.getTitle());
        holder.setText(R.id.introduction, bean.getIntroduction());
        // Loads the img field here, while the grid adapter takes thumb from the same bean type.
        ImageView img = holder.getView(R.id.img);
        glide(bean.getImg(), img);
    }
}
