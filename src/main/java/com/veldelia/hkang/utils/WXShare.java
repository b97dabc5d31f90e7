/*
 * Shares a bitmap as an image message through the WeChat Open SDK. Each getInstance call builds a
 * new object that creates and registers an IWXAPI on the application context. shareWX then checks
 * that the WeChat app is installed and that the bitmap exists, attaches a scaled thumbnail and
 * sends the request to a chat or to moments.
 */
package com.veldelia.hkang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享图片
 */
public class WXShare {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;

    private WXShare(Context context) {
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public static WXShare getInstance(Context context) {
        return new WXShare(context);
    }

    /**
     * Shares the picture; flag 1 sends it to a chat (好友), 0 to moments (朋友圈).
     */
    public void shareWX(int flag, Bitmap bitmap) {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (bitmap == null) {
            Toast.makeText(context, "图片生成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 px wide with its height kept in proportion, e.g. 600x400 gives
        // 150x100; the max(1, ...) guards avoid a division by zero and a zero-height thumbnail.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,
                Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 1 sends to moments.
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
