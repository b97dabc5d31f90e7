/*
 * Shows each home video entry's image in a list row and reports taps on it to an optional
 * listener, with the row position and the tag "video".
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.bridador.base.interfaces.Api;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResHomeVideo;

import java.util.List;

public class HomeVideoAdapter extends BaseListAdapter<ResHomeVideo.ResultBean> {
    /**
     * Own reference to the constructor's context, used for image loading in convert.
     */
    private final Context context;
    private Api.OnAppItemWithTypeClickListener listener;
    public void setOnAppItemWithTypeClickListener(Api.OnAppItemWithTypeClickListener listener) {
        this.listener = listener;
    }
    public HomeVideoAdapter(Context context, List<ResHomeVideo.ResultBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder helper, final ResHomeVideo.ResultBean bean, final int position) {
        ImageView mImg = helper.getView(R.id.mImg);
        glide(context, bean.getImg(), mImg);
        // The lambda captures the position given at bind time, and a null listener is skipped when
        // the view is tapped.
        mImg.setOnClickListener(v->{
            if (listener != null) {
                listener.onAppItemClick(position, "video");
            }
        });
    }
}
