/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {
    /**
     * 支付成功的订单号
     */
    public List<String> paySuccessOrders = new ArrayList<>();
}
