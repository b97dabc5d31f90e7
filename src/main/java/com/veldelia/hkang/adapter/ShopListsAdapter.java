/*
 * Binds product beans to list rows of the recycler base adapter: the picture, title, sales text,
 * price after coupon and coupon text. Taps on the row's item view are forwarded with their
 * position to an optional listener.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResShopListsBean;

import java.util.List;

public class ShopListsAdapter extends XRecyclerAdapter<ResShopListsBean.ResultBean> {

    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopListsAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResShopListsBean.ResultBean bean, final int position) {
        ImageView mImg = holder.getView(R.id.sImg);
        glide(bean.getPict_url(), mImg);
        holder.setText(R.id.sTitle, bean.getTitle());
        final String sales = bean.getMonth_sales();
        // An empty or null sales value shows 0人已买; otherwise a value such as 120 shows 月销: 120人已买.
        holder.setText(R.id.mSales, TextUtils.isEmpty(sales) ? "0人已买" : "月销: " + sales + "人已买");
        holder.setText(R.id.sPrice, "券后价 \u00a5" + bean.getCoupon_price());
        // A trailing .00 is cut off, so 20.00 reads 券20元 while 3.50 stays 券3.50元; the coupon text
        // is set whatever the amount.
        if(bean.getCoupon_money().endsWith(".00")){
            holder.setText(R.id.sCoupon , "券"+bean.getCoupon_money().substring(0,bean.getCoupon_money().length()-3)+"元");
        }else{
            holder.setText(R.id.sCoupon , "券"+bean.getCoupon_money()+"元");
        }
        // A new listener per bind captures this item's position and checks the listener field only
        // when the row is tapped.
        holder.getView(R.id.sItem).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }
            }
        });
    }
}
