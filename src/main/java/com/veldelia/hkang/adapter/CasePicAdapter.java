/*
 * Shows a list of bitmaps, each loaded with Glide and paired with a delete icon. A click on the
 * icon reports the row's position to an optional OnDeleteListener. The last item never shows the
 * icon.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerHolder;
import com.veldelia.hkang.R;

import java.util.List;

public class CasePicAdapter extends XRecyclerAdapter<Bitmap> {

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public CasePicAdapter(Context context, List<Bitmap> mDatas, int    layoutId) {
        super(context, mDatas,   layoutId);
    }

    @Override
    protected void bind(XRecyclerHolder holder, Bitmap item, int position) {
        ImageView ivIcon = holder.getView(R.id.mIcon);
        ImageView ivDel = holder.getView(R.id.mDelImage);
        Glide.with(mContext).load(item).into(ivIcon);

        // getItemCount is read at bind time. After items are added or removed, the former last row
        // must be rebound for its icon to change.
        ivDel.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        ivDel.setOnClickListener(v -> {
            // The position is fixed when the row is bound, not read at click time; with no
            // listener set the click does nothing.
            if (onDeleteListener != null) onDeleteListener.onDelete(position);
        });
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

}
