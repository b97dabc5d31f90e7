package com.bridador.base.recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of XRecyclerAdapter; caches the row's child views by id.
 */
public class XRecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public XRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * Null when the row has no view with this id.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // Only found views are cached; a missing id is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked cast: asking for the wrong view class fails with ClassCastException at the
        // caller.
        return (V) view;
    }

    public XRecyclerHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // A row without this id is skipped.
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }
}
