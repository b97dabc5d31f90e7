/*
 * Binds product beans to grid cells of the recycler base adapter: the picture, title, monthly
 * sales, price after coupon and a coupon badge. Cell taps are forwarded with their position to an
 * optional listener. This grid has no earn label, and it trims a trailing .00 from coupon amounts
 * before showing them.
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
import com.veldelia.hkang.bean.ResShopListsBean;

import java.util.List;

public class ShopGridsAdapter extends XRecyclerAdapter<ResShopListsBean.ResultBean> {
    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopGridsAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }
    @Override
    protected void bind(XRecyclerHolder holder, ResShopListsBean.ResultBean bean, final int position) {
        LinearLayout all = holder.getView(R.id.all); //商品详情
        TextView title = holder.getView(R.id.title);     //商品名称
        TextView tvxl = holder.getView(R.id.tvXL);       //销量
        TextView tvquan = holder.getView(R.id.tvQuan);   //折扣劵
        TextView price = holder.getView(R.id.tvPrice); //价格
        ImageView sImg = holder.getView(R.id.sdvPic);   //图片
        ImageView sTab = holder.getView(R.id.ivState);  //图片

        glide(bean.getPict_url(), sImg);
        title.setText(bean.getTitle());
        tvxl.setText("月销量 "+bean.getMonth_sales());
        price.setText("\u00a5"+bean.getCoupon_price());
        // The badge is hidden only for the exact text 0.
        if (bean.getCoupon_money().equals("0")){
            //无券
            tvquan.setVisibility(View.GONE);
        }else{
            //有券
            tvquan.setVisibility(View.VISIBLE);
            // A whole-yuan amount written with .00 loses its last three characters, so 10.00 shows
            // 券10元, while 10.50 keeps its decimals and shows 券10.50元.
            if(bean.getCoupon_money().endsWith(".00")){
                tvquan.setText("券"+bean.getCoupon_money().substring(0,bean.getCoupon_money().length()-3)+"元");
            }else{
                tvquan.setText("券"+bean.getCoupon_money()+"元");
            }

        }

        // A fresh listener per bind keeps the captured position matched to the current item, and
        // the listener field is read at tap time.
        all.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }

            }
        });
    }
}
