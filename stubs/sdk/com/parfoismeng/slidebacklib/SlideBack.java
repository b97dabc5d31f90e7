/* Stand-in for SlideBack (com.parfoismeng.slidebacklib, JitPack only, not served): only the members this app calls. */
package com.parfoismeng.slidebacklib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;

/**
 * Swipe-back: SlideBack.with(activity).haveScroll(..).callBack(..).register() puts the activity's
 * content inside a layer that watches for a rightward swipe starting at the left edge; a swipe
 * longer than a third of the screen width calls the callback. Taps and other gestures pass
 * through untouched. haveScroll(true) says the page has its own horizontal scrolling, so the
 * swipe must start in a narrow edge (EDGE_DP); otherwise a wider edge (EDGE_WIDE_DP) is used.
 */
public class SlideBack {
    public static final int EDGE_DP = 18;
    public static final int EDGE_WIDE_DP = 48;
    private final Activity activity;
    private boolean haveScroll;
    private SlideBackCallBack callBack;

    private SlideBack(Activity activity) {
        this.activity = activity;
    }

    public static SlideBack with(Activity activity) {
        return new SlideBack(activity);
    }

    public SlideBack haveScroll(boolean haveScroll) {
        this.haveScroll = haveScroll;
        return this;
    }

    public SlideBack callBack(SlideBackCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Call after setContentView.
     */
    public void register() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || callBack == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        SwipeLayer layer = new SwipeLayer(activity, (int) ((haveScroll ? EDGE_DP : EDGE_WIDE_DP) * density), callBack);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            layer.addView(child, lp);
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ViewConstructor")
    private static class SwipeLayer extends FrameLayout {
        private final int edge;
        private final int slop;
        private final SlideBackCallBack callBack;
        private float downX;
        private float downY;
        private boolean fromEdge;
        private boolean swiping;

        SwipeLayer(Context context, int edge, SlideBackCallBack callBack) {
            super(context);
            this.edge = edge;
            this.callBack = callBack;
            this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    fromEdge = downX <= edge;
                    swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (fromEdge && dx > slop && dx > Math.abs(ev.getY() - downY)) {
                        swiping = true;
                    }
                    break;
            }
            return swiping;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!swiping) {
                return super.onTouchEvent(ev);
            }
            int action = ev.getActionMasked();
            // No back arrow is drawn while the finger moves, unlike SlideBack, which shows one
            // that follows the swipe.
            if (action == MotionEvent.ACTION_UP && ev.getX() - downX > getWidth() / 3f) {
                callBack.onSlideBack();
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
            }
            return true;
        }
    }
}
