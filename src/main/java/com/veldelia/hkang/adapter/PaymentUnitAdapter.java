/*
 * Lists payment units by binding only each unit's item name to the title view of its row; this
 * class adds no click handling.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResPaymentUnitBean;

import java.util.List;

/**
 * 缴费单位列表适配器
 */
public class PaymentUnitAdapter extends XRecyclerAdapter<ResPaymentUnitBean.ResultBean> {

    public PaymentUnitAdapter(Context context, List<ResPaymentUnitBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override protected void bind(XRecyclerHolder holder, ResPaymentUnitBean.ResultBean bean, int position) {
        holder.setText(R.id.mUnitTitle, bean.getItemName());
    }
}
