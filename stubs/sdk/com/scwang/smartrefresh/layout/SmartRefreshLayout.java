/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lays out its content like a FrameLayout and draws no header or footer. A vertical drag that
 * starts where the content cannot scroll further calls the listeners: pulled down at the top past
 * PULL_DP starts a refresh, pulled up at the bottom past PULL_DP (any distance with auto load-more
 * on) starts a load-more. One refresh or load-more runs at a time, until closeHeaderOrFooter or
 * finishLoadMoreWithNoMoreData; with no more data, load-more is not started. Setting a load-more
 * listener turns load-more on, unless setEnableLoadMore was called before.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    public static final int PULL_DP = 60;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean canPullDown;
    private boolean canPullUp;
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        refreshing = false;
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (listener != null && !manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detect(ev);
        return dragging != 0;
    }

    /**
     * Also reached when no child took the touch, so a drag over plain content works too.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (dragging == 0) {
            detect(ev);
            if (dragging == 0) {
                return action == MotionEvent.ACTION_DOWN && (refreshListener != null || loadMoreListener != null);
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float pull = PULL_DP * getResources().getDisplayMetrics().density;
            if (dragging > 0 && dy >= pull) {
                startRefresh();
            } else if (dragging < 0 && (enableAutoLoadMore || -dy >= pull)) {
                startLoadMore();
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = 0;
        }
        return true;
    }

    /**
     * Notes where a touch starts and whether it has become a pull: 1 down for refresh, -1 up for
     * load-more.
     */
    private void detect(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                canPullDown = !canScroll(this, -1, ev.getX(), ev.getY());
                canPullUp = !canScroll(this, 1, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && canPullDown && enableRefresh && refreshListener != null) {
                        dragging = 1;
                    } else if (dy < 0 && canPullUp && enableLoadMore && loadMoreListener != null) {
                        dragging = -1;
                    }
                }
                break;
        }
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loading || noMoreData) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    /**
     * Whether some view under (x, y) inside group can still scroll in the direction (-1 up, 1 down).
     */
    private static boolean canScroll(ViewGroup group, int direction, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && canScroll((ViewGroup) child, direction,
                    x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY())) {
                return true;
            }
        }
        return false;
    }
}
