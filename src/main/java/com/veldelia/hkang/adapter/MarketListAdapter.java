/*
 * Binds invited-member rows with nickname, level name, an invite count label and an avatar image.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResMarketListBean;

import java.util.List;

public class MarketListAdapter extends XRecyclerAdapter<ResMarketListBean.ResultBean.DataBean> {

    public MarketListAdapter(Context context, List<ResMarketListBean.ResultBean.DataBean> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResMarketListBean.ResultBean.DataBean bean, int position) {
        holder.setText(R.id.sNickName,bean.getNick_name());
        holder.setText(R.id.sLevel,bean.getLevel_name());
        // Wraps the fan count in a label; for example, 3 becomes "成功邀请3人".
        holder.setText(R.id.sCount,"成功邀请"+bean.getFans()+"人");
        CircleImageView avatar = holder.getView(R.id.avatar);
        // TextUtils.isEmpty is true for both null and empty strings. In either case the row falls
        // back to the bundled default avatar drawable instead of a URL.
        if(!TextUtils.isEmpty(bean.getWeixin_avatar())){
            glide(bean.getWeixin_avatar(),avatar);
        }else {
            glide(R.drawable.icon_default_avatar,avatar);
        }

    }
}
