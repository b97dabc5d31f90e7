/*
 * ListView adapter that gets each row's holder from BaseHolder.get with a single item layout and
 * leaves filling the row to the subclass's convert. getView gets or creates the holder, passes the
 * item and its index to convert, then records that index. setData swaps the list reference without
 * notifying, so callers must call notifyDataSetChanged themselves.
 */
package com.bridador.base.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridador.base.utils.XUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    //数据源
    private List<T> mDatas;
    //布局
    private final int mItemLayoutId;
    /**
     * Last index passed to getView, which follows drawing order, not user selection.
     */
    private int position;

    public BaseListAdapter(Context context, List<T> mDatas, int mItemLayoutId) {
        this.context = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = mItemLayoutId;
    }

    @Override
    public int getCount() {
        // Fails if the list is null, so the constructor and setData need a non-null list.
        return mDatas.size();
    }

    @Override
    public T getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseHolder viewHolder = getViewHolder(i, view, viewGroup);
        convert(viewHolder, getItem(i),i);
        position =i;
        return viewHolder.getConvertView();
    }

    //抽象填数据
    public abstract void convert(BaseHolder holder, T t, int pos);

    public void setData(List<T> mData) {
        mDatas = mData;
    }

    public int getCurrentPosition() {
        return position;
    }

    private BaseHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return BaseHolder.get(context, convertView, parent, mItemLayoutId,
                position);
    }

    protected void glide(Context context, String url, ImageView imageView) {
        XUtils.glide(context, url, imageView);
    }

    protected void glide(Context context, int resId, ImageView imageView) {
        XUtils.glide(context, resId, imageView);
    }
}
