/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
