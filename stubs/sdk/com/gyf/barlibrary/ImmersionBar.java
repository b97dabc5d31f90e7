/* Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry): only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

/**
 * Collects status and navigation bar settings and applies them to the window on init(): the bar
 * colours (colour resources, with navigationBarAlpha mixing black over the navigation colour and
 * statusBarDarkFont's alpha mixing black over the status colour), dark status bar icons, and
 * fullScreen, which lets the content run under the navigation bar. The status bar itself stays
 * opaque, so setTitleBar has nothing to pad unless the content was laid out under it.
 */
public class ImmersionBar {
    private final Activity activity;
    private Integer statusBarColorRes;
    private Integer navigationBarColorRes;
    private float navigationBarAlpha;
    private float statusBarAlpha;
    private boolean darkFont;
    private boolean fullScreen;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * statusAlpha darkens the status bar colour where dark icons are not supported.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        boolean lightIcons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (statusBarColorRes != null) {
            int color = ContextCompat.getColor(activity, statusBarColorRes);
            if (darkFont && !lightIcons) {
                color = ColorUtils.blendARGB(color, 0xFF000000, statusBarAlpha);
            }
            window.setStatusBarColor(color);
        }
        if (navigationBarColorRes != null) {
            int color = ContextCompat.getColor(activity, navigationBarColorRes);
            window.setNavigationBarColor(ColorUtils.blendARGB(color, 0xFF000000, navigationBarAlpha));
        }
        // ImmersionBar itself sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and a transparent status bar
        // by default, so content runs beneath it. This never sets that flag, so the status bar
        // keeps its colour and content starts below it.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        flags = fullScreen ? flags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    public void destroy() {
    }

    /**
     * Pads each view by the status bar height when the window content is laid out under the status
     * bar, so a title bar does not sit beneath it.
     */
    public static void setTitleBar(Activity activity, View... views) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
            return;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        for (View view : views) {
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }
}
