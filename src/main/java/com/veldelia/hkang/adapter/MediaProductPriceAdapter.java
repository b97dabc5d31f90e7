/*
 * Shows the price options of a media product. Each row shows the pay amount, the official face
 * value struck through, and a background that marks the checked option. Taps report the position
 * with the tag "price". The adapter only reads isCheck and never changes it, so the highlight
 * moves only when the beans are updated and the rows are bound again.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductPriceAdapter extends BaseListAdapter<ResMediaProductBean.DataBean.ListBean.TypeBean> {
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.onAppItemWithTypeClickListener = listener;
    }
    public MediaProductPriceAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean.TypeBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(BaseHolder helper, final ResMediaProductBean.DataBean.ListBean.TypeBean bean, final int position) {
        LinearLayout mItem = helper.getView(R.id.mItem);
        TextView mDiscount = helper.getView(R.id.mDiscount);
        TextView mPrice = helper.getView(R.id.mPrice);
        // A checked option gets the dark pink fill; every other option gets the gray stroked
        // outline.
        mItem.setBackgroundResource(bean.isCheck() ? R.drawable.app_pink_dark_without_stroke : R.drawable.app_gray_middle_with_stroke);
        mDiscount.setText("¥" + bean.getPaymoney());
        mPrice.setText("官方价 ¥ " + bean.getGoods_parvalue());
        // The strike-through flag is set on every bind, marking the official price as the
        // crossed-out reference next to the pay amount.
        mPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mItem.setOnClickListener(v->{
            if (onAppItemWithTypeClickListener != null) {
                onAppItemWithTypeClickListener.onAppItemClick(position, "price");
            }
        });
    }
}
