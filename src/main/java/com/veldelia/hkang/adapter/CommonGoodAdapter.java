/*
 * Fills a product row from each result: picture, title, monthly sales and coupon price. A coupon
 * badge drops a trailing ".00" from its amount and is hidden when the coupon money is "0". A click
 * anywhere on the row sends the bound position to an optional listener.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResCommonGoodBean;

import java.util.List;

public class CommonGoodAdapter extends XRecyclerAdapter<ResCommonGoodBean.ResultBean> {

    private Api.OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public CommonGoodAdapter(Context context, List<ResCommonGoodBean.ResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResCommonGoodBean.ResultBean item, int position) {
        LinearLayout all = holder.getView(R.id.all);
        TextView title = holder.getView(R.id.title);
        TextView tvXL = holder.getView(R.id.tvXL);
        TextView tvQuan = holder.getView(R.id.tvQuan);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        ImageView sdvPic = holder.getView(R.id.sdvPic);
        glide(item.getPict_url(), sdvPic);

        title.setText(item.getTitle());
        tvXL.setText("月销量 " + item.getMonth_sales());
        tvPrice.setText("¥" + item.getCoupon_price());

        // The check compares text, not a number, so only the exact string "0" hides the badge. A
        // null coupon value throws here.
        if (item.getCoupon_money().equals("0")) {
            tvQuan.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so a recycled row does not keep the previous
            // item's badge state.
            tvQuan.setVisibility(View.VISIBLE);
            // For "5.00" the length is 4, the substring keeps "5" and the badge reads 券5元. "12.50"
            // does not end in ".00", so it is shown whole as 券12.50元.
            if (item.getCoupon_money().endsWith(".00")) {
                int length = item.getCoupon_money().length();
                tvQuan.setText("券" + item.getCoupon_money().substring(0, length - 3) + "元");
            } else {
                tvQuan.setText("券" + item.getCoupon_money() + "元");
            }
        }
        all.setOnClickListener(v -> {
            if (onAppItemClickListener != null) onAppItemClickListener.onAppItemClick(position);
        });
    }
}
