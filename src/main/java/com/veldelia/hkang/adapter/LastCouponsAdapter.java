/*
 * Binds coupon product rows showing picture, title, coupon amount, price after coupon, monthly
 * sales and earnings. Taps on the whole row go to an optional listener with the tag "list".
 * Whether the earnings label appears is read from a shared setting on every bind.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.HomeGoodsBean;

import java.util.List;

public class LastCouponsAdapter extends BaseListAdapter<HomeGoodsBean.ResultBean.ProductsBean> {
    private Context context;
    private Api.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
    public LastCouponsAdapter(Context context, List<HomeGoodsBean.ResultBean.ProductsBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder helper, final HomeGoodsBean.ResultBean.ProductsBean bean, final int position) {
        LinearLayout sItem = helper.getView(R.id.sItem);
        ImageView sImg = helper.getView(R.id.sImg);
        TextView sTitle = helper.getView(R.id.sTitle);
        TextView sCoupon = helper.getView(R.id.sCoupon);
        TextView sPrice = helper.getView(R.id.sPrice);
        TextView mSales = helper.getView(R.id.mSales);
        TextView sGain = helper.getView(R.id.sGain);
        glide(context, bean.getItempic(), sImg);
        sTitle.setText(bean.getItemtitle());
        // The labels wrap raw bean values. For example, a coupon money of 10 and an end price of
        // 29.9 give "劵 10 元" and "券后价 ¥29.9".
        sCoupon.setText("劵 " + bean.getCouponmoney() + " 元");
        sPrice.setText("券后价 ¥" + bean.getItemendprice());
        mSales.setText("月销: " + bean.getItemsale());
        sGain.setText("赚 " + bean.getTkmoney());
        // The earnings label shows only when the stored GIVE_MONEY value is exactly "1". Any other
        // value hides it with GONE, so it takes no space. The setting is read on each bind, so a
        // changed value shows as rows are bound again.
        boolean isShow = SharedManager.getInstance(context).getString("GIVE_MONEY").equals("1");
        if (isShow) {
            sGain.setVisibility(View.VISIBLE);
        } else {
            sGain.setVisibility(View.GONE);
        }
        sItem.setOnClickListener(v->{
            if (listener != null) {
                listener.onAppItemClick(position, "list");
            }
        });
    }
}
