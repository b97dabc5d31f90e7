/*
 * Lists oil types by name and reports a tap on a name to an optional item-click listener, passing
 * the tapped position. The caller maps that position back to its own data list to learn which type
 * was chosen.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.interfaces.Api;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResOilTypeBean;

import java.util.List;

public class OilTypesAdapter extends XRecyclerAdapter<ResOilTypeBean.ResultBean> {

    /**
     * Null until set, in which case a tap is ignored; it is read at click time, so it may be set
     * after binding.
     */
    private Api.OnAppItemClickListener onAppItemClickListener;
    public void setOnAppItemClickListener(Api.OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    public OilTypesAdapter(Context context, List<ResOilTypeBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResOilTypeBean.ResultBean bean, final int position) {
        holder.setText(R.id.mOilTypeItem,bean.getName());
        TextView txt = holder.getView(R.id.mOilTypeItem);
        // A fresh listener per bind captures this item's position, because the view may later be
        // reused for another row.
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(position);
                }
            }
        });
    }
}
