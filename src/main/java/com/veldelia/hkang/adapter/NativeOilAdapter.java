/*
 * Binds gas station rows with station name, price per litre with oil name, distance, discount,
 * address and a small logo. Only the navigation view gets a click handler here. Its taps pass the
 * tapped view and the row position to the nested listener, which is optional.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResNativeOilBean;

import java.util.List;

public class NativeOilAdapter extends XRecyclerAdapter<ResNativeOilBean.ResultBean> {

    public NativeOilAdapter(Context context, List<ResNativeOilBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResNativeOilBean.ResultBean bean, final int position) {
        holder.setText(R.id.mOilName, bean.getGasName());
        // Builds the label by concatenation; for example, priceYfq 6.5 and oilName "A" give
        // "¥6.5/升/A".
        holder.setText(R.id.mOilPrice, "¥" + bean.getPriceYfq() + "/升/" + bean.getOilName());
        holder.setText(R.id.mDistance, "距离" + bean.getJuli());
        holder.setText(R.id.mOilDiscount, "已降" + bean.getCheap_money());
        holder.setText(R.id.mAddress, bean.getGasAddress());
        CircleImageView mAvatar = holder.getView(R.id.mAvatar);
        glide(bean.getGasLogoSmall(), mAvatar);

        holder.getView(R.id.mNavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still works; if none is
                // set, taps are ignored.
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(v, position);
                }
            }
        });
    }

    /**
     * Declared after bind but read only inside the click callback, so the field order has no
     * effect.
     */
    private OnAppItemClickListener onAppItemClickListener;

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public interface OnAppItemClickListener {
        void onAppItemClick(View view, int position);
    }
}
