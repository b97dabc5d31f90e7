/*
 * Shows each notification's name, text and time, marks some rows with a flag view based on the
 * read field, and forwards taps and long presses on the row to two optional listeners, passing the
 * list position. Both listeners sit in fields that are read only when a gesture happens, so they
 * may be set before or after items are bound. The position handed out is the one captured at bind
 * time, and callers use it to index their own list.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResNotificationBean;

import java.util.List;

public class NotificationAdapter extends XRecyclerAdapter<ResNotificationBean.ResultBean> {

    /**
     * Receives the bound position on a tap; if it stays null, taps do nothing.
     */
    private NoticeClickListener onNoticeClickListener;
    private NoticeLongClickListener onNoticeLongClickListener;

    public void setOnNoticeClickListener(NoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    public void setOnNoticeLongClickListener(NoticeLongClickListener onNoticeLongClickListener) {
        this.onNoticeLongClickListener = onNoticeLongClickListener;
    }

    public NotificationAdapter(Context context, List<ResNotificationBean.ResultBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override protected void bind(XRecyclerHolder holder, ResNotificationBean.ResultBean bean, final int position) {
        holder.setText(R.id.mNoticeName, bean.getName());
        holder.setText(R.id.mNoticeDesc, bean.getContont());
        holder.setText(R.id.mNoticeDate, bean.getTime());
        // An is_read value of 0 shows the flag and any other value hides it; setting both states
        // keeps a reused row from showing a stale flag.
        holder.getView(R.id.mNoticeFlag).setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        LinearLayout mNoticeItem = holder.getView(R.id.mNoticeItem);
        // A new listener is made on every bind so that it captures this item's position rather
        // than that of the item the reused view held earlier.
        mNoticeItem.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onNoticeClickListener != null) {
                    onNoticeClickListener.onNoticeClick(position);
                }
            }
        });
        mNoticeItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View view) {
                if (onNoticeLongClickListener != null) {
                    onNoticeLongClickListener.onNoticeLongClick(position);
                }
                // A long press that reaches a listener is consumed, so the normal click does not
                // fire after it.
                return onNoticeLongClickListener != null;
            }
        });
    }

    public interface NoticeClickListener {
        void onNoticeClick(int position);
    }

    public interface NoticeLongClickListener {
        void onNoticeLongClick(int position);
    }
}
