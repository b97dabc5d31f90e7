/*
 * Fills a record row from each result: the relationship goes in one view, and sex, age and name go
 * in another, inside parentheses and joined by full-width commas.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResDossiersBean;

import java.util.List;

public class DossiersAdapter extends XRecyclerAdapter<ResDossiersBean.ResultBean> {

    public DossiersAdapter(Context context, List<ResDossiersBean.ResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResDossiersBean.ResultBean item, int position) {
        holder.setText(R.id.rs, item.getRelationship());
        // The parts are joined by string concatenation, so a null field appears as the text null.
        holder.setText(R.id.desc, "(" + item.getSex() + "，" + item.getAge() + "，" + item.getName() + ")");
    }

}
