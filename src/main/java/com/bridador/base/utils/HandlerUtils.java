package com.bridador.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler helpers. handleMessage(back) gives a Handler that passes each message to
 * back, holding it weakly so a queued message does not keep a closed screen alive.
 */
public class HandlerUtils {
    /**
     * Delay of postDelayed(Runnable): how long the splash and the in-layout toast stay.
     */
    public static final long DEFAULT_DELAY = 2000;
    /**
     * One shared main-looper handler for both postDelayed overloads. What is posted here runs on
     * the main thread whatever thread posts it. handleDestroy on another handler never removes it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface HandlerBack {
        void handleMessage(Message msg);
    }

    public static Handler handleMessage(HandlerBack back) {
        // Only this weak reference holds back. Once nothing else refers to it, messages still
        // queued are dropped silently instead of delivered.
        final WeakReference<HandlerBack> ref = new WeakReference<>(back);
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                HandlerBack b = ref.get();
                if (b != null) {
                    b.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Drops every message and runnable still queued on the handler.
     */
    public static void handleDestroy(Handler handler) {
        if (handler != null) {
            // A null token matches everything, so every pending callback and message of this
            // handler goes, whoever posted it.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void postDelayed(Runnable runnable) {
        MAIN.postDelayed(runnable, DEFAULT_DELAY);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs runnable when owner is destroyed: a hint still showing then is dismissed with its screen,
     * so its window does not outlive it.
     */
    public static void runAtDestroy(LifecycleOwner owner, final Runnable runnable) {
        // If owner is already destroyed when this is added, no event arrives and runnable never
        // runs. Otherwise it runs once, on ON_DESTROY.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    runnable.run();
                }
            }
        });
    }
}
