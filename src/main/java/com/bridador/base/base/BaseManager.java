package com.bridador.base.base;

import android.content.Context;

/**
 * Parent of the managers: keeps the application context, so a manager held in a static field does
 * not keep an activity alive.
 */
public class BaseManager {
    private Context context;

    public BaseManager(Context context) {
        // A null application context falls back to the passed context, which may then be an
        // activity kept alive as long as the manager.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
