/*
 * Binds product beans to grid cells: the picture, title, monthly sales, price after coupon, an
 * optional coupon badge and an optional earn label. A tap on the cell is reported to an optional
 * item-click listener with its position. Whether the earn label shows is read from the shared
 * preferences key GIVE_MONEY on every bind, so a changed value takes effect the next time cells
 * are bound. The constructor's context is kept for that lookup and for image loading.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.XUtils;
import com.d.lib.xrv.adapter.CommonAdapter;
import com.d.lib.xrv.adapter.CommonHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResShopListsBean;

import java.util.List;

public class ShopGridAdapter extends CommonAdapter<ResShopListsBean.ResultBean> {
    private Context context;
    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopGridAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context=context;
    }

    @Override
    public void convert(int position, CommonHolder holder, ResShopListsBean.ResultBean bean) {
        LinearLayout all = holder.getView(R.id.all); //商品详情
        TextView title = holder.getView(R.id.title);//商品名称
        TextView tvxl = holder.getView(R.id.tvXL);//销量
        TextView tvquan = holder.getView(R.id.tvQuan);//折扣劵
        TextView price = holder.getView(R.id.tvPrice);//价格
        ImageView sImg = holder.getView(R.id.sdvPic);//图片
        TextView sGain = holder.getView(R.id.sGain);//赚
        SharedManager sp = SharedManager.getInstance(context);
        // Only the exact stored text 1 shows the earn label, and any other text hides it; setting
        // both states keeps reused cells in line with the current setting.
        String giveMoneyState = sp.getString("GIVE_MONEY");
        if (giveMoneyState.equals("1")) {
            sGain.setVisibility(View.VISIBLE);
        } else {
            sGain.setVisibility(View.GONE);
        }
        XUtils.glide(context,bean.getPict_url(),sImg);
        title.setText(bean.getTitle());
        tvxl.setText("月销量 "+bean.getMonth_sales());
        // Prices get a ¥ prefix, so a coupon price of 9.9 shows ¥9.9.
        price.setText("\u00a5"+bean.getCoupon_price());
        sGain.setText("赚 "+bean.getFanli_money());
        // The comparison is on the exact text 0, which hides the badge; any other amount is shown
        // with 元券 appended, so 5 becomes 5元券.
        if (bean.getCoupon_money().equals("0")){
            //无券
            tvquan.setVisibility(View.GONE);
        }else{
            //有券
            tvquan.setVisibility(View.VISIBLE);
            tvquan.setText(bean.getCoupon_money()+"元券");

        }

        // The listener captures the position passed to this convert call and reads the listener
        // field only when tapped, so a listener set later still receives taps.
        all.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onAppItemClick(position);
                }

            }
        });

    }
}
