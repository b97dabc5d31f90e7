/*
 * A Scroller that ignores the duration each scroll asks for and uses its own, which is 1200 ms
 * unless setDuration changes it.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class XBannerScroller extends Scroller {
    private int mDuration = 1200;
    public XBannerScroller(Context context) {
        this(context, null);
    }
    public XBannerScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, false);
    }
    public XBannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped here, so every page turn takes mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setDuration(int duration){
        mDuration = duration;
    }
}
