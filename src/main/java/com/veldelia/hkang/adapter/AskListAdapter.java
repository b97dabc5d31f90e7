/*
 * Binds one consultation row per ResultBean: content and creation time go into their text views as
 * given, and the status label shows only when have_unread is exactly "1".
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResAskListBean;

import java.util.List;

/**
 * My consultations: the question text, when it was asked and a "有新回复" mark while the doctor's
 * reply is unread (have_unread "1").
 */
public class AskListAdapter extends XRecyclerAdapter<ResAskListBean.ResultBean> {

    public AskListAdapter(Context context, List<ResAskListBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, ResAskListBean.ResultBean bean, int position) {
        holder.setText(R.id.mAskContent, bean.getContent());
        holder.setText(R.id.mAskDate, bean.getCreate_time());
        TextView mAskStatus = holder.getView(R.id.mAskStatus);
        // With the literal on the left, a null have_unread counts as read instead of throwing; any
        // other value, such as "0" or "", hides the label.
        if ("1".equals(bean.getHave_unread())) {
            mAskStatus.setVisibility(View.VISIBLE);
            mAskStatus.setText("有新回复");
        } else {
            // Setting GONE here matters when a holder is reused from an unread row; without it the
            // old label would stay visible.
            mAskStatus.setVisibility(View.GONE);
        }
    }
}
