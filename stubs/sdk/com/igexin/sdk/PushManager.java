/* Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only the members this app calls. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * No push server is reached, so nothing is ever delivered. Registering the intent service makes a
 * client id once (kept across starts) and hands it to that service, as the real SDK does after it
 * connects. turnOnPush/turnOffPush only record the switch.
 */
public class PushManager {
    private static final String PREFS = "getui_stub";
    private static final String KEY_CID = "cid";
    private static final String KEY_ON = "push_on";

    private static PushManager sInstance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /** Starts the app's own push service, as the real SDK does. */
    public void initialize(Context context, Class<?> pushService) {
        prefs(context).edit().putBoolean(KEY_ON, true).apply();
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Intent intent = new Intent(context, service);
        intent.setAction(GTIntentService.ACTION_CLIENT_ID);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(context));
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            e.printStackTrace();
        }
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_ON, false).apply();
    }

    private static synchronized String clientId(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString(KEY_CID, null);
        if (cid == null) {
            // Made locally from a random UUID. The Getui SDK gets its client id from its server.
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CID, cid).apply();
        }
        return cid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
