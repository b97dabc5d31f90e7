/*
 * Lists product type choices as text chips. The chip background marks the checked type, and a tap
 * reports the position with the tag "type". Like the price adapter, it only reads isCheck, so the
 * selection shown changes only after the beans are updated and rebound.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMediaProductBean;

import java.util.List;

public class MediaProductTypeAdapter extends XRecyclerAdapter<ResMediaProductBean.DataBean.ListBean> {
    private Api.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
    public MediaProductTypeAdapter(Context context, List<ResMediaProductBean.DataBean.ListBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, final ResMediaProductBean.DataBean.ListBean bean, final int position) {
        TextView mProductType = holder.getView(R.id.mProductType);
        mProductType.setText(bean.getType_name());
        // A checked type gets the dark pink fill; an unchecked one gets the light pink stroked
        // outline.
        mProductType.setBackgroundResource(bean.isCheck() ? R.drawable.app_pink_dark_without_stroke : R.drawable.app_pink_light_with_stroke);
        mProductType.setOnClickListener(v->{
            if (listener != null) {
                listener.onAppItemClick(position, "type");
            }
        });
    }
}
