/*
 * Wraps a dialog's root view, either inflated from a layout resource or supplied directly, and
 * finds child views by id. Found children are cached weakly by id, so the text and click-listener
 * helpers reuse earlier lookups. A view that is missing yields null, and those helpers then do
 * nothing.
 */
package com.bridador.base.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 方便设置视图资源数据
 */
class DialogViewHelper {

    private View mRootView = null;
    /**
     * Keyed by view id; a weakly held view can be collected, and getView then searches the root
     * again.
     */
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper(Context context, int layoutResId) {
        // With a null parent, the layout root's own XML layout params are not applied.
        mRootView = LayoutInflater.from(context).inflate(layoutResId, null);
        mViews = new SparseArray<>();
    }


    public DialogViewHelper(View contentView) {
        this.mRootView = contentView;
        mViews = new SparseArray<>();
    }


    public void setText(int viewId, CharSequence text) {
        // If the id names a view that is not a TextView, the cast throws ClassCastException here.
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public View getLayoutView() {
        return this.mRootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewReference = mViews.get(viewId);
        View view = null;
        if (viewReference != null) {
            view = viewReference.get();
        }

        // This runs when the id was never cached or its view was collected; a failed lookup is not
        // cached, so it is retried on each call.
        if (view == null) {
            view = mRootView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }

        return (T) view;
    }
}
