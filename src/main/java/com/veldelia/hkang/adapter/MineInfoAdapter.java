/*
 * Binds menu entries, each row showing an icon and a name. A tap reports the row position with the
 * entry's name as the type tag. A flag set through hasNotice controls a notice marker, but only in
 * the first row.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMineCateBean;

import java.util.List;

public class MineInfoAdapter extends BaseListAdapter<ResMineCateBean.ResultBean> {
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.onAppItemWithTypeClickListener = listener;
    }
    /**
     * Read only when row 0 is bound, so a change shows after that row is bound again.
     */
    private boolean hasNotice = false;
    public void hasNotice(boolean state) {
        hasNotice = state;
    }
    public MineInfoAdapter(Context context, List<ResMineCateBean.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(BaseHolder helper, final ResMineCateBean.ResultBean bean, final int position) {
        ImageView mIcon = helper.getView(R.id.mIcon);
        TextView mName = helper.getView(R.id.mName);
        View mNotice = helper.getView(R.id.mNotice);
        LinearLayout all = helper.getView(R.id.all);
        glide(context, bean.getImg(), mIcon);
        mName.setText(bean.getName());
        // Rows other than 0 do not touch the notice view, so its visibility stays as the layout or
        // an earlier bind left it.
        if (position == 0) {
            mNotice.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        }
        all.setOnClickListener(v->{
            if (onAppItemWithTypeClickListener != null) {
                // The entry name serves as the type tag, letting the listener branch on the menu
                // label instead of the position.
                onAppItemWithTypeClickListener.onAppItemClick(position, bean.getName());
            }
        });
    }
}
