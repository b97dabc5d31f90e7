package com.bridador.base.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Adapter for Application.ActivityLifecycleCallbacks: every callback does nothing, so a subclass
 * overrides only the ones it needs (the banners use resumed, paused and destroyed).
 */
public abstract class XLifeCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Every body is empty on purpose. A subclass overrides only the callbacks it needs and never
     * has to call super.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
