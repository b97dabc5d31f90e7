package com.veldelia.hkang.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;

/**
 * JavaScript bridge the fuel web page reaches as "czb". The page hands over the header it wants on
 * follow-up page loads (getKey/getValue) and asks for navigation to a station, which opens the
 * map-app chooser at the bottom of the screen.
 */
public class CustomNavigationJsObject {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final View anchor;
    private OnNavigateListener onNavigateListener;
    private String key;
    private String value;

    public interface OnNavigateListener {
        void onNavigate(PopupWindow pop, String mobile, String time, String lat, String lng);
    }

    public CustomNavigationJsObject(Activity activity, PopupWindow popupWindow, View anchor) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.anchor = anchor;
    }

    public void setOnNavigateListener(OnNavigateListener onNavigateListener) {
        this.onNavigateListener = onNavigateListener;
    }

    /** Header name the page wants sent with the pages it opens; null until the page sets one. */
    public String getKey() {
        return key;
    }

    /**
     * Header value paired with getKey; null until the page sets one.
     */
    public String getValue() {
        return value;
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        // Each call replaces the header name and the value together.
        this.key = key;
        this.value = value;
    }

    /**
     * Called by the page with the station's coordinates (GCJ-02); the listener keeps them for the
     * chosen map app, then the chooser shows.
     */
    @JavascriptInterface
    public void startNavigate(final String mobile, final String time, final String lat, final String lng) {
        // Bridge calls arrive on a background thread; views are touched on the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener runs first so it can fill the popup before it is shown.
                if (onNavigateListener != null) {
                    onNavigateListener.onNavigate(popupWindow, mobile, time, lat, lng);
                }
                // The popup is skipped once the activity is finishing, since its window is going
                // away.
                if (!activity.isFinishing()) {
                    popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }
}
