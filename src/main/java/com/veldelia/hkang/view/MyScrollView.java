package com.veldelia.hkang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @Describe 重写overScrollBy方法监听scrollView的滚动位置
 */
public class MyScrollView extends ScrollView {

    /**
     * Null until setListenter is called; while null, scroll positions are not reported.
     */
    OnScrollListenter listenter;

    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Reports the scrollY passed into overScrollBy, which is the position before deltaY is
        // applied.
        if (listenter!=null){
            listenter.onScrollY(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void setListenter(OnScrollListenter listenter) {
        this.listenter = listenter;
    }

    public interface OnScrollListenter{

        public void onScrollY(int scrollY);
    }
}
