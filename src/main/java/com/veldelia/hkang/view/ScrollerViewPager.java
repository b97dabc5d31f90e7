/*
 * Auto-advancing ViewPager: a Handler message moves one page forward and reschedules itself every
 * mDuration milliseconds, and touches pause it. Activity lifecycle callbacks start it on resume
 * and stop it on pause of the Activity that hosts the view. The ViewPager's internal scroller is
 * swapped by reflection for an XBannerScroller, so setRollSpeed can set how long each page change
 * animates. adapter() attaches the callbacks and needs an Activity found in the context chain.
 */
package com.veldelia.hkang.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridador.base.banner.XBannerScroller;
import com.bridador.base.banner.XLifeCallbacks;

import java.lang.reflect.Field;

public class ScrollerViewPager extends ViewPager {

    private XBannerScroller mScroller;
    private final int SCROLL_MSG = 0x0011;
    private int mDuration = 3500;

    /**
     * Found by unwrapping the constructor's context; it is null when no Activity is in that chain,
     * and adapter() dereferences it.
     */
    private Activity mActivity;

    public ScrollerViewPager(Context context) {
        this(context, null);
    }

    public ScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = scanForActivity(context);
        // If the field lookup throws, mScroller stays null and setRollSpeed cannot be used; if a
        // later step throws, the new scroller exists but is not installed.
        try {
            // 通过反射替换ViewPager的mScroller，以便控制滚动速度
            Field field = ViewPager.class.getDeclaredField("mScroller");
            mScroller = new XBannerScroller(context);
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adapter(PagerAdapter adapter) {
        setAdapter(adapter);
        // Jumps without animation to page 100; ViewPager clamps this to the last page when the
        // adapter has fewer pages.
        setCurrentItem(100, false);
        // Registered once however often adapter() is called, and unregistered when the Activity
        // is destroyed.
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        mActivity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Takes effect from the next startPlay; a message already queued keeps its old delay.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setRollSpeed(int scrollDuration) {
        mScroller.setDuration(scrollDuration);
    }

    /**
     * Created with the Looper of the constructing thread; each message advances one page with
     * animation and queues the next.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ScrollerViewPager.this.setCurrentItem(ScrollerViewPager.this.getCurrentItem() + 1);
            startPlay();
        }
    };

    public void startPlay() {
        // Removing first keeps at most one pending advance, so repeated calls restart the
        // countdown instead of stacking advances.
        mHandler.removeMessages(SCROLL_MSG);
        mHandler.sendEmptyMessageDelayed(SCROLL_MSG, mDuration);
    }

    public void stopPlay() {
        mHandler.removeMessages(SCROLL_MSG);
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private Application.ActivityLifecycleCallbacks callbacks = new XLifeCallbacks() {

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == mActivity) {
                startPlay();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mActivity) {
                stopPlay();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

    };

    /**
     * Walks ContextWrapper base contexts recursively until it reaches an Activity or a context
     * that is not a wrapper.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }


}
