package com.veldelia.hkang.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a list (spanCount 1) or a grid: every item gets space pixels around it, shared
 * between neighbouring columns so all gaps and both outer edges come out equal.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public ItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // position % spanCount assumes every item spans exactly one column.
        int column = position % spanCount;
        // With space 12 and three columns, the lefts are 12, 8, 4 and the rights are 4, 8, 12, so
        // every gap is 4 + 8 = 12. Only the first row gets a top offset.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
