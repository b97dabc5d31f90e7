/*
 * Fills one row of the refuel history list per record: station name, order status, fuel grade with
 * litres, amount paid and payment time, each text built by concatenating a fixed label with the
 * bean's value.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResNativeRecordBean;

import java.util.List;

/**
 * 本地加油历史记录列表适配器
 */
public class NativeRecordAdapter extends XRecyclerAdapter<ResNativeRecordBean.ResultBean> {

    public NativeRecordAdapter(Context context, List<ResNativeRecordBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override protected void bind(XRecyclerHolder holder, ResNativeRecordBean.ResultBean bean, int position) {
        holder.setText(R.id.mStationName, bean.getGasName());
        holder.setText(R.id.mPayStatus, bean.getOrderStatusName());
        // Concatenation turns any value into text, so grade 92 with 30 litres reads 加油信息：92(30升),
        // and a null field prints as null.
        holder.setText(R.id.mInfo, "加油信息：" + bean.getOilNo() + "(" + bean.getLitre() + "升)");
        // The amount is prefixed with the yuan sign, so 100 shows as 实付金额：¥100.
        holder.setText(R.id.mPayPrice, "实付金额：\u00a5" + bean.getAmountPay());
        holder.setText(R.id.mPayDate, "支付时间：" + bean.getPayTime());
    }
}
