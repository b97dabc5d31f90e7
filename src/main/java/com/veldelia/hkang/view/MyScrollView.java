/*
 * Reports the vertical scroll offset of a ScrollView to one optional listener by hooking
 * overScrollBy, which the framework calls as scrolling moves the content.
 */
package com.veldelia.hkang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @Describe 重写overScrollBy方法监听scrollView的滚动位置
 */
public class MyScrollView extends ScrollView {

    /**
     * Null until setListener is called; while null, scroll positions are not reported.
     */
    OnScrollListener listener;

    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the scrollY argument, which is the offset before this call applies deltaY, so a
     * listener sees each position one step late; the return value is left to ScrollView.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (listener!=null){
            listener.onScrollY(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Replaces any earlier listener; pass null to stop the reports.
     */
    public void setListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener{

        public void onScrollY(int scrollY);
    }
}
