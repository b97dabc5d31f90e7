/*
 * A ViewPager that shows an XBannerAdapter's items as an endless loop and turns pages on a timer.
 * Through reflection, it puts an XBannerScroller into ViewPager's private mScroller field so the
 * speed of page turns can be set. An inner PagerAdapter reports Integer.MAX_VALUE pages, maps each
 * position to an item by modulo and pools removed pages for reuse. A Handler message advances one
 * page and schedules the next one. Touches pause this loop, and lifecycle callbacks on the host
 * Activity stop and restart it.
 */
package com.bridador.base.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XBannerView extends ViewPager {

    private Activity          mActivity;
    private XBannerAdapter    mBannerAdapter;
    private OnBannerClickListener mListener;
    private XBannerScroller   mScroller;
    private List<View>        mConvertViews;
    private final int         SCROLL_MSG  = 0x0011;
    private int               mDuration   = 3500;
    /**
     * Each message moves one page forward and schedules the next, so play goes on until stopPlay
     * removes the pending message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            setCurrentItem(getCurrentItem() + 1);
            startPlay();
        }
    };

    public XBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = scanForActivity(context);
        try{
            // If the field lookup or the set fails, the exception is printed and the pager keeps
            // its own scroller.
            Field mScrollerField = ViewPager.class.getDeclaredField("mScroller");
            mScroller = new XBannerScroller(context);
            mScrollerField.setAccessible(true);
            mScrollerField.set(this, mScroller);
        } catch (Exception e){
            e.printStackTrace();
        }
        mConvertViews = new ArrayList<>();
    }

    public interface OnBannerClickListener{
        public void onBannerClick(int position);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener){
        this.mListener = listener;
    }

    public XBannerView(Context context) {
        this(context, null);
    }

    public void setAdapter(XBannerAdapter adapter) {
        mBannerAdapter = adapter;
        setAdapter(new BannerAdapter());
        // Starting at count*1000 leaves room to swipe backwards and still maps to item 0. For
        // example, 4 items start at position 4000, and 4000 % 4 = 0.
        setCurrentItem(mBannerAdapter.getCount() * 1000, false);

        // Needs an Activity from the context; scanForActivity returns null for other contexts and
        // this line would then throw. Registered once however often the adapter is set, and
        // unregistered when the host Activity is destroyed.
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        mActivity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public void setDuration(int duration){
        mDuration = duration;
    }

    public void setRollSpeed(int duration){
        mScroller.setDuration(duration);
    }

    public void startPlay() {
        // The pending message is removed first, so repeated calls keep only one timer running.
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
            // A cancelled touch does not restart play. Play resumes on a later ACTION_UP or when
            // the Activity resumes.
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                stopPlay();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Reused views stay in the list, but once one is added to the pager it has a parent. The
     * parent check therefore keeps a view from being handed out twice, and null makes the item
     * adapter build a new view.
     */
    private View getConvertView() {
        if(mConvertViews != null && mConvertViews.size() > 0){
            for (int index = 0; index < mConvertViews.size(); index++) {
                if(mConvertViews.get(index).getParent() == null){
                    return mConvertViews.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity, and returns null when the chain
     * ends without one.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null){
            return null;
        }
        else if (context instanceof Activity){
            return (Activity) context;
        }
        else if (context instanceof ContextWrapper){
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // With no items, no view is added and null becomes the page object.
            if (mBannerAdapter.getCount() == 0) {
                return null;
            }

            View itemView = mBannerAdapter.getView(position % mBannerAdapter.getCount(), getConvertView());

            container.addView(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null){
                        // Each page's listener captures that page's position, so a click reports
                        // the item shown. For example, page 4002 with 4 items reports item 2.
                        mListener.onBannerClick(position % mBannerAdapter.getCount());
                    }
                }
            });
            return itemView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View item = (View) object;
            container.removeView(item);
            // The removed page goes into the pool for getConvertView; the pool is never trimmed.
            mConvertViews.add(item);
        }
    }

    private Application.ActivityLifecycleCallbacks callbacks = new XLifeCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // The callbacks receive events for every Activity in the Application, so only the host
            // Activity's events are acted on.
            if(activity == mActivity){
                startPlay();
            }
        }
        @Override
        public void onActivityPaused(Activity activity) {
            if(activity == mActivity){
                stopPlay();
            }
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
            if(activity == mActivity){
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };
}
