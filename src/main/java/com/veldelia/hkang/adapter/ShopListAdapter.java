/*
 * Binds product beans to list rows showing the title, coupon text, price after coupon, monthly
 * sales, earn amount and picture, and forwards row taps by position to an optional listener. The
 * earn label's visibility is read from the shared preferences key GIVE_MONEY on every bind, using
 * the context saved by the constructor. Unlike the grids, the coupon text here is always shown and
 * never trimmed.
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

public class ShopListAdapter extends CommonAdapter<ResShopListsBean.ResultBean> {
    private Context context;


    private Api.OnAppItemClickListener listener;

    public void setOnAppItemClickListener(Api.OnAppItemClickListener listener) {
        this.listener = listener;
    }

    public ShopListAdapter(Context context, List<ResShopListsBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context=context;
    }
    @Override
    public void convert(int position, CommonHolder holder, ResShopListsBean.ResultBean bean) {
        LinearLayout itemView = holder.getView(R.id.all);
        ImageView mImg = holder.getView(R.id.sImg);
        TextView mTitle = holder.getView(R.id.sTitle);
        TextView mCoupon = holder.getView(R.id.sCoupons);
        TextView mPrice = holder.getView(R.id.sPrice);
        TextView mSales = holder.getView(R.id.mSales);
        TextView sGain = holder.getView(R.id.sGain);
        SharedManager sp = SharedManager.getInstance(context);
        // Only the exact text 1 shows the earn label; both states are set so that reused rows
        // follow the current setting.
        String giveMoneyState = sp.getString("GIVE_MONEY");
        if (giveMoneyState.equals("1")) {
            //有赚的按钮
            sGain.setVisibility(View.VISIBLE);
        } else {
            //没有赚的按钮
            sGain.setVisibility(View.GONE);
        }
        mTitle.setText(bean.getTitle());
        // The amount sits unchanged between a fixed prefix character and 元: there is no .00
        // trimming, and the text is not hidden when the amount is 0.
        mCoupon.setText("\u52b5" + bean.getCoupon_money() + "元");
        // A coupon price of 19.9 reads 券后价 ¥19.9.
        mPrice.setText("券后价 \u00a5" + bean.getCoupon_price());
        mSales.setText("月销: " + bean.getMonth_sales());
        sGain.setText("赚 "+bean.getFanli_money());
        XUtils.glide(context, bean.getPict_url(), mImg);
        // The lambda captures this call's position and reads the listener field only at tap time,
        // so a listener set after binding still works.
        itemView.setOnClickListener( v-> {
            if (listener != null) {
                listener.onAppItemClick(position);
            }
        });
    }
}
