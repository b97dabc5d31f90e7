/*
 * Binds each oil-price entry of a refuel detail to one cell, showing its oil name and painting the
 * background from the entry's own check flag. The selection therefore lives in the beans, and a
 * changed flag shows only after the cell is bound again.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResRefuelDetailBean;

import java.util.List;

/**
 * 本地加油油号列表适配器
 */
public class  NativeOilTypeAdapter extends XRecyclerAdapter<ResRefuelDetailBean.ResultBean.OilPriceListBean> {

    public NativeOilTypeAdapter(Context context, List<ResRefuelDetailBean.ResultBean.OilPriceListBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override protected void bind(XRecyclerHolder holder, ResRefuelDetailBean.ResultBean.OilPriceListBean bean, int position) {
        holder.setText(R.id.mOilType, bean.getOilName());
        TextView txtType = holder.getView(R.id.mOilType);
        // Both branches set a background, so a reused cell never keeps the highlight of the entry
        // it showed before.
        if (bean.isCheck()) {
            txtType.setBackgroundResource(R.drawable.app_blue_big_with_stroke);
        } else {
            txtType.setBackgroundResource(R.drawable.app_gray_big_without_stroke);
        }
    }
}
