/*
 * GridView that measures itself tall enough for all rows instead of scrolling, and can report to a
 * listener any tap that ends on no item.
 */
package com.veldelia.hkang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class UnSlideGridView extends GridView {

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public UnSlideGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnSlideGridView(Context context) {
        super(context);
    }

    public UnSlideGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部内容，不再滚动
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onTouchInvalidPositionListener != null) {
            if (!isEnabled()) {
                // Matches View's rule for disabled views: the event is consumed only if the view
                // is clickable or long-clickable.
                return isClickable() || isLongClickable();
            }

            int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (ev.getAction() == MotionEvent.ACTION_UP && motionPosition == INVALID_POSITION) {
                // The grid still processes the release, then the listener's return value decides
                // whether the event counts as handled; the listener always receives
                // INVALID_POSITION.
                super.onTouchEvent(ev);
                return onTouchInvalidPositionListener.onTouchInvalidPosition(motionPosition);
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    public interface OnTouchInvalidPositionListener {
        public boolean onTouchInvalidPosition(int position);
    }

}
