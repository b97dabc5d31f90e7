/*
 * Binds shop order beans to list rows: the product picture loaded from its URL, title, order time,
 * state, amount paid, order type, and the order number prefixed with 订单号. The context from the
 * constructor is kept for the image loader.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResShopOrderBean;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<ResShopOrderBean.ResultBean> {

    /**
     * Kept because glide here takes an explicit context; it is the same context that is passed to
     * the base adapter.
     */
    private Context context;

    public OrderListAdapter(Context context, List<ResShopOrderBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context=context;
    }

    @Override
    public void convert(BaseHolder helper, ResShopOrderBean.ResultBean bean, int position) {
        SimpleDraweeView imageView = helper.getView(R.id.sdvSell);
        glide(context,bean.getPict_url(),imageView);
        TextView title = helper.getView(R.id.tv_sell_title);
        TextView mess = helper.getView(R.id.tv_sell_mess);
        TextView price = helper.getView(R.id.tv_sell_price);
        TextView category = helper.getView(R.id.tv_sell_category);
        TextView tv_sell_Num = helper.getView(R.id.tv_sell_Num);
        TextView tv_sell_zt = helper.getView(R.id.tv_sell_zt);

        title.setText(bean.getGood_title());
        mess.setText(bean.getAdd_time());
        tv_sell_zt.setText(bean.getOrder_state());
        // Appending an empty string turns the amount into text whatever its type; if it is
        // numeric, this keeps setText from reading it as a string resource id.
        price.setText(bean.getAmount_pay()+"");
        category.setText(bean.getOrder_type());
        // Order number 123 shows as 订单号123, with no separator.
        tv_sell_Num.setText("订单号"+bean.getOrder_sn());

    }
}
