/* Stand-in for SlideBack (com.parfoismeng.slidebacklib, JitPack only, not served): only the members this app calls. */
package com.parfoismeng.slidebacklib.callback;

public interface SlideBackCallBack {
    void onSlideBack();
}
