/*
 * Binds home picture entries to list rows, loading each entry's image into the row's picture view
 * through the inherited glide helper. A tap reports the row position with the type tag "pic", so
 * one listener shared by several adapters can tell their clicks apart.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.bridador.base.widget.XImageView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResHomePicBean;

import java.util.List;

public class HomePicAdapter extends BaseListAdapter<ResHomePicBean.ResultBean> {
    private Api.OnAppItemWithTypeClickListener onAppItemWithTypeClickListener;

    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.onAppItemWithTypeClickListener = listener;
    }

    public HomePicAdapter(Context context, List<ResHomePicBean.ResultBean> list, final int resource) {
        super(context, list, resource);
    }

    @Override
    public void convert(BaseHolder holder, ResHomePicBean.ResultBean bean, final int position) {
        XImageView mPic = holder.getView(R.id.mPic);
        glide(context, bean.getImg(), mPic);
        // The listener is checked when the tap happens, not at bind time, so a listener set after
        // binding still receives clicks. With none set, taps do nothing.
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAppItemWithTypeClickListener != null) {
                    onAppItemWithTypeClickListener.onAppItemClick(position, "pic");
                }
            }
        });
    }
}
