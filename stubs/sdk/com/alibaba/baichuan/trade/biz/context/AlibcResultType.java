/* Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): only the members this app calls. */
package com.alibaba.baichuan.trade.biz.context;

/**
 * 加购 or 支付
 */
public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
