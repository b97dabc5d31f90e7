/* Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): only the members this app calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's long-running push service; here it holds no connection and binds nothing.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
