/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Opens a Taobao page in the browser. No purchase ever happens here: the callback is told the
 * order is unpaid (onFailure CODE_UNPAID), unless a test has set a result with setNextResult,
 * which is then reported once through onTradeSuccess.
 */
public class AlibcTrade {
    public static final int CODE_NOT_INITED = -1;
    public static final int CODE_UNPAID = -2;
    public static final int CODE_NO_BROWSER = -3;

    private static AlibcTradeResult sNextResult;

    /**
     * For tests: the result the next opened page reports.
     */
    public static void setNextResult(AlibcTradeResult result) {
        sNextResult = result;
    }

    public static void openByUrl(Activity activity, String url, AlibcTradeCallback callback) {
        if (!AlibcTradeSDK.isInited()) {
            callback.onFailure(CODE_NOT_INITED, "百川SDK未初始化");
            return;
        }
        if (url == null || url.length() == 0) {
            callback.onFailure(CODE_NO_BROWSER, "无法打开链接");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            callback.onFailure(CODE_NO_BROWSER, "无法打开链接");
            return;
        }
        AlibcTradeResult result = sNextResult;
        sNextResult = null;
        if (result != null) {
            callback.onTradeSuccess(result);
        } else {
            callback.onFailure(CODE_UNPAID, "未支付");
        }
    }
}
