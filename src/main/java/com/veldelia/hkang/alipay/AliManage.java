package com.veldelia.hkang.alipay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * 百川电商: opens Taobao goods pages and coupon links, and signs in to Taobao.
 */
public class AliManage {
    private static final String ITEM_URL = "https://item.taobao.com/item.htm?id=";

    private final Context mContext;

    private AliManage(Context context) {
        mContext = context;
    }

    /**
     * Context must be the Activity that the Taobao page is opened from.
     */
    public static AliManage getInstance(Context context) {
        // Each call builds a new object that holds the given context. Nothing is cached between
        // calls.
        return new AliManage(context);
    }

    /**
     * 商品详情 by Taobao item id (num_iid).
     */
    public void showDetail(String numIid, AlibcTradeCallback callback) {
        // The id is appended to ITEM_URL without encoding. It must be a bare numeric item id.
        showUrl(ITEM_URL + numIid, callback);
    }

    /**
     * 打开链接 (领券/购买)
     */
    public void showUrl(String url, AlibcTradeCallback callback) {
        // Throws ClassCastException if the instance was built with a context that is not an
        // Activity.
        AlibcTrade.openByUrl((Activity) mContext, url, callback);
    }

    /**
     * 淘宝授权登录
     */
    public static void aliLogin(AlibcLoginCallback callback) {
        // Static and independent of any instance, so it can be called without a Context.
        AlibcLogin.getInstance().showLogin(callback);
    }
}
