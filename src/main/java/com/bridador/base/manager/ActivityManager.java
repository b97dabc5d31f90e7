package com.bridador.base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens opened through the base activities, so the app can close them all at once
 * (AppExit, used after account deletion). Screens are held weakly and dropped once gone.
 */
public class ActivityManager {
    private static ActivityManager mActivityManager;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (mActivityManager == null) {
            synchronized (ActivityManager.class) {
                if (mActivityManager == null) {
                    mActivityManager = new ActivityManager();
                }
            }
        }
        return mActivityManager;
    }

    public void addActivity(Activity activity) {
        // Before adding, drop entries that are collected or finishing, and any earlier entry for
        // the same activity, so an activity is never listed twice.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity kept = it.next().get();
            if (kept == null || kept.isFinishing() || kept == activity) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every screen still open, newest first. The process itself is left to the system.
     */
    public void AppExit() {
        // Collected or finishing screens are skipped. The list is cleared afterwards, so later
        // adds start from empty.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
