/*
 * Binds media recharge order records: name, account, type, pay amount, a date line, and a status
 * label chosen from the payment and recharge state.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMediaRecordBean;

import java.util.List;

public class MediaRecordAdapter extends XRecyclerAdapter<ResMediaRecordBean.ResultBean> {

    public MediaRecordAdapter(Context context, List<ResMediaRecordBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMediaRecordBean.ResultBean bean, int position) {
        holder.setText(R.id.mTitle, bean.getName());
        holder.setText(R.id.mAccount, "开通账号: " + bean.getAccount());
        holder.setText(R.id.mType, "开通类型: " + bean.getType_name());
        holder.setText(R.id.mPrice, "¥ " + bean.getPay_money());

        String rechargeStatus = "";
        // A pay_status of 1 is treated as unpaid, so the row shows the creation time and "未付款".
        // Any other pay_status shows the payment time and maps status 0 to 3 to in progress,
        // success, failure and refunded.
        if (bean.getPay_status() == 1) {
            holder.setText(R.id.mDate, "创建时间: " + bean.getCreate_time());
            rechargeStatus = "未付款";
        } else {
            holder.setText(R.id.mDate, "支付时间: " + bean.getPay_time());
            // A status outside 0 to 3 matches no case, so the label stays the empty string set
            // above.
            switch (bean.getStatus()) {
                case 0:
                    rechargeStatus = "充值中";
                    break;
                case 1:
                    rechargeStatus = "充值成功";
                    break;
                case 2:
                    rechargeStatus = "充值失败";
                    break;
                case 3:
                    rechargeStatus = "已退款";
                    break;
            }
        }
        holder.setText(R.id.mRechargeStatus, rechargeStatus);
    }
}
