/*
 * Holds the caller's list itself, so a change to that list shows only after the caller notifies
 * the adapter. getItemViewType returns a layout id and onCreateViewHolder inflates the view type
 * as a layout, so each distinct layout becomes its own view type. Every bind sets fresh tap
 * listeners, then hands the row to the subclass's bind.
 */
package com.bridador.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridador.base.utils.XUtils;

import java.util.List;

/**
 * RecyclerView adapter over a list held by reference: one row layout, or a layout per item chosen
 * by an XRecyclerTypeSupport. Subclasses fill a row in bind. A tap or long press on a row reports
 * its position to the item listeners, when set.
 */
public abstract class XRecyclerAdapter<T> extends RecyclerView.Adapter<XRecyclerHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private XRecyclerTypeSupport<T> mTypeSupport;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public XRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    /**
     * mLayoutId stays 0 here; it is not read, because getItemViewType asks the type support first.
     */
    public XRecyclerAdapter(Context context, List<T> datas, XRecyclerTypeSupport<T> typeSupport) {
        this.mContext = context;
        this.mDatas = datas;
        this.mTypeSupport = typeSupport;
    }

    protected abstract void bind(XRecyclerHolder holder, T item, int position);

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            // Asked for each position, so the layout can differ row by row.
            return mTypeSupport.getLayoutIdByData(mDatas.get(position));
        }
        return mLayoutId;
    }

    @NonNull
    @Override
    public XRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new XRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final XRecyclerHolder holder, int position) {
        // The position is read at tap time rather than captured from this bind, so a row that
        // moved since binding reports where it is now; NO_POSITION, while the row is being
        // removed, is ignored. The listener fields are read at tap time too, so listeners set
        // after binding still work.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemLongClickListener.onItemLongClick(pos);
                    // true marks the long press handled; without a listener, false lets the system
                    // carry on as for an ordinary press.
                    return true;
                }
                return false;
            }
        });
        bind(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected void glide(String url, ImageView imageView) {
        XUtils.glide(mContext, url, imageView);
    }

    protected void glide(int resId, ImageView imageView) {
        XUtils.glide(mContext, resId, imageView);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
