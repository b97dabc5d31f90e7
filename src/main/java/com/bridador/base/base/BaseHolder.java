/*
 * Caches row views for a list adapter: get either inflates a new row and stores the holder in its
 * tag, or returns the holder kept in a recycled row's tag. getView then memoises findViewById
 * lookups by id in a SparseArray.
 */
package com.bridador.base.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseHolder {
    private final SparseArray<View> mViews;
    private View mConvertView;

    private BaseHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     */
    static BaseHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Reuse reads the tag without checking layoutId, so a recycled row of a different layout
        // returns that layout's holder.
        if (convertView == null) {
            return new BaseHolder(context, parent, layoutId, position);
        }
        return (BaseHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not found stores null, so it is searched for again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

}
