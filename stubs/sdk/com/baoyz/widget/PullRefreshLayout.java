/* Stand-in for com.baoyz.pullrefreshlayout 1.x (not served by any registry): only the members this app calls. */
package com.baoyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: dragging the content down from its top past a threshold starts a
 * refresh and calls the listener; setRefreshing(false) puts the content back.
 */
public class PullRefreshLayout extends FrameLayout {

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int mRefreshStyle;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Kept for the caller; this stand-in shows every style as a plain content offset. */
    public void setRefreshStyle(int type) {
        mRefreshStyle = type;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        View target = getTarget();
        if (target != null) {
            // Refreshing here only moves the content down by half the trigger distance. The
            // library also shows its animated refresh indicator in that space.
            target.setTranslationY(refreshing ? mTriggerDistance / 2f : 0);
        }
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!mDragging || target == null) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY(Math.min(offset, mTriggerDistance * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= mTriggerDistance) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    target.setTranslationY(0);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
