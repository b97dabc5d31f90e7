/*
 * Shows each bill-payment record with a logo and label chosen by its type code, followed by the
 * billed amount, the amount actually paid, the payment time and the status name.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResPaymentOrderBean;

import java.util.List;

public class PaymentOrderAdapter extends XRecyclerAdapter<ResPaymentOrderBean.ResultBean> {

    public PaymentOrderAdapter(Context context, List<ResPaymentOrderBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResPaymentOrderBean.ResultBean bean, int position) {
        ImageView mPayLogo = holder.getView(R.id.mPayLogo);
        String type = bean.getType();
        // Type 1 selects the water logo and 水费 label, 2 selects electricity (电费) and 3 selects gas
        // (燃气费); for example, type 2 with account 8001 reads 电费 - 8001. A code outside 1–3 sets
        // neither the logo nor the name.
        switch (type) {
            case "1":
                glide(R.drawable.icon_water_payment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "水费 - " + bean.getAccount());
                break;
            case "2":
                glide(R.drawable.icon_energypayment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "电费 - " + bean.getAccount());
                break;
            case "3":
                glide(R.drawable.icon_gas_payment_logo, mPayLogo);
                holder.setText(R.id.mPayName, "燃气费 - " + bean.getAccount());
                break;
        }
        // These four lines run for every record, whatever its type code.
        holder.setText(R.id.mPayMoney, "缴费金额：" + bean.getMoney());
        holder.setText(R.id.mDiscountMoney, "实际缴费：" + bean.getPay_money());
        holder.setText(R.id.mPayDate, "缴费时间：" + bean.getAdd_time());
        holder.setText(R.id.mPayStatus, bean.getStatusname());
    }
}
