/*
 * Receives callbacks from the igexin push SDK. The client id it gets is saved in SharedManager
 * under "clientid". Incoming messages become local "PUSH_NOTICE_RECEIVER" broadcasts, one for each
 * enabled flag read from the same SharedManager store. Pass-through messages are dropped once the
 * stored notice count exceeds two, while notification arrivals ignore that count and the main_on
 * flag.
 */
package com.veldelia.hkang.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bridador.base.manager.SharedManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class XPushService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(TAG, "onReceiveServicePid -> clientid = " + clientId);
        // A null or empty id is not written, so any clientid saved earlier is kept.
        if(!TextUtils.isEmpty(clientId)){
            SharedManager manager = SharedManager.getInstance(context);
            manager.putString("clientid", clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        boolean pushTurnOn = SharedManager.getInstance(context).getBoolean("push_turn_on");
        boolean userCenter = SharedManager.getInstance(context).getBoolean("user_center");// 个人中心
        boolean mainOn = SharedManager.getInstance(context).getBoolean("main_on");
        // The count is only read in this class and never changed here.
        int count = SharedManager.getInstance(context).getInt("IS_NOTICE");// 通知次数
        // A count of 3 or more suppresses every broadcast for this message; a count of 0 to 2 lets
        // them through.
        if (count > 2) {
            return;
        }
        // Each enabled flag sends its own broadcast with the same action, so with all three flags
        // set a listener gets three identical broadcasts for one message.
        if (pushTurnOn) {
            Intent intent = new Intent();
            intent.setAction("PUSH_NOTICE_RECEIVER");
            sendBroadcast(intent);
        }
        if (userCenter) {
            Intent intent = new Intent();
            intent.setAction("PUSH_NOTICE_RECEIVER");
            sendBroadcast(intent);
        }
        if (mainOn) {
            Intent intent = new Intent();
            intent.setAction("PUSH_NOTICE_RECEIVER");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        boolean pushTurnOn = SharedManager.getInstance(context).getBoolean("push_turn_on");
        boolean userCenter = SharedManager.getInstance(context).getBoolean("user_center");// 个人中心
        // Same per-flag broadcasts as onReceiveMessageData, but at most two, since main_on is not
        // checked here.
        if (pushTurnOn) {
            Intent intent = new Intent();
            intent.setAction("PUSH_NOTICE_RECEIVER");
            sendBroadcast(intent);
        }
        if (userCenter) {
            Intent intent = new Intent();
            intent.setAction("PUSH_NOTICE_RECEIVER");
            sendBroadcast(intent);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
