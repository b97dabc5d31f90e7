/*
 * Each factory returns an adapter whose convert binds one ResultBean to a recycled row or cell and
 * sets a fresh click handler that passes that same bean on. Both adapters use coupon to trim
 * amounts. Only the list adapter reads the GIVE_MONEY setting, through showGain, to decide whether
 * the earning label shows.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bridador.base.manager.SharedManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.HomeTypeListBean;

/**
 * Builds the goods adapters of the goods list screen: one row per good (list) or two per row
 * (grid). Both start empty and report a tapped good through GoodDetListener.
 */
public class AdapterUtil {

    /**
     * Gets the bean bound to the tapped row or cell; a null listener makes taps do nothing.
     */
    public interface GoodDetListener {
        void onGoodDet(HomeTypeListBean.ResultBean bean);
    }

    /** Single column list, row layout item_search_result. */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllList(final Context context, final GoodDetListener listener) {
        // Glide loads into the recycled view through the captured context.
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean bean) {
                ImageView sImg = helper.getView(R.id.sImg);
                Glide.with(context).load(bean.getPict_url()).into(sImg);
                helper.setText(R.id.sTitle, bean.getTitle());
                // The coupon text is always set here, so "10.00" reads "券 10 元" and a null amount
                // reads "券 0 元".
                helper.setText(R.id.sCoupon, "券 " + coupon(bean.getCoupon_money()) + " 元");
                helper.setText(R.id.sPrice, "券后价 ¥" + bean.getCoupon_price());
                String sales = bean.getMonth_sales();
                helper.setText(R.id.mSales, "月销: " + (TextUtils.isEmpty(sales) ? "0" : sales));
                helper.setText(R.id.sGain, "赚 " + bean.getFanli_money());
                // Passing true shows the label and false removes it from the layout; the setting
                // is read again on every bind.
                helper.setGone(R.id.sGain, showGain(context));
                // A new handler is set on each bind because rows are reused, so a tap always
                // reports the bean now shown.
                helper.getView(R.id.sItem).setOnClickListener(v -> {
                    if (listener != null) listener.onGoodDet(bean);
                });
            }
        };
    }

    /** Two column grid, cell layout app_shop_item_layout. */
    public static BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> getHomeAllLists(final Context context, final GoodDetListener listener) {
        return new BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder>(R.layout.app_shop_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeTypeListBean.ResultBean bean) {
                ImageView sdvPic = helper.getView(R.id.sdvPic);
                Glide.with(context).load(bean.getPict_url()).into(sdvPic);
                helper.setText(R.id.title, bean.getTitle());
                helper.setText(R.id.tvXL, "月销量 " + (TextUtils.isEmpty(bean.getMonth_sales()) ? "0" : bean.getMonth_sales()));
                helper.setText(R.id.tvPrice, "¥" + bean.getCoupon_price());
                // No coupon ("0" or missing) hides the coupon tag.
                String money = bean.getCoupon_money();
                // Only the exact text "0" counts as no coupon, so "0.00" keeps the tag and reads
                // "券0元".
                boolean hasCoupon = !TextUtils.isEmpty(money) && !money.equals("0");
                helper.setGone(R.id.tvQuan, hasCoupon);
                if (hasCoupon) {
                    // The text is set only when the tag shows; a hidden tag on a reused cell keeps
                    // its old text out of sight.
                    helper.setText(R.id.tvQuan, "券" + coupon(money) + "元");
                }
                helper.getView(R.id.all).setOnClickListener(v -> {
                    if (listener != null) listener.onGoodDet(bean);
                });
            }
        };
    }

    /** Drops a trailing ".00", so "10.00" reads "10" while "10.50" stays. */
    private static String coupon(String money) {
        if (money == null) return "0";
        // Only the exact suffix ".00" is cut, so "10.0" and "10.50" stay as they are.
        return money.endsWith(".00") ? money.substring(0, money.length() - 3) : money;
    }

    /** The earning label shows only when the stored GIVE_MONEY setting is "1". */
    private static boolean showGain(Context context) {
        // Putting the constant first makes a missing setting (null) count as not "1", so the label
        // stays hidden.
        return "1".equals(SharedManager.getInstance(context).getString("GIVE_MONEY"));
    }
}
