/*
 * Binds each evaluation result to a list row by loading its picture into mImg through the base
 * class glide helper. No other field of the item is shown.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResEvaluateBean;

import java.util.List;

public class EvaluateListAdapter extends XRecyclerAdapter<ResEvaluateBean.ResultBean> {
    public EvaluateListAdapter(Context context, List<ResEvaluateBean.ResultBean> mDatas, int layoutId) {
        // The layout given here must contain an mImg image view.
        super(context, mDatas, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResEvaluateBean.ResultBean item, int position) {
        ImageView img = holder.getView(R.id.mImg);
        glide(item.getPic(), img);

    }
}
