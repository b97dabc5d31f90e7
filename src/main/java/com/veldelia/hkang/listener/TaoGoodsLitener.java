/*
 * Handles results from a trade page opened through the Alibaba Baichuan trade SDK. A payment
 * result shows a toast listing the paid order numbers and then reports the first paid order number
 * to the server through RtRxOkHttp, together with the stored login token. A cart result leads only
 * to the log line.
 */
package com.veldelia.hkang.listener;

import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.Logger;
import com.veldelia.hkang.utils.SPUtils;

import rx.Observable;

public class TaoGoodsLitener implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Logger.e("hhhhhhhhhhhh", "onTradeSuccess == " + result.resultType);
        //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）
        if (result.resultType.equals(AlibcResultType.TYPECART)) {

        } else if (result.resultType.equals(AlibcResultType.TYPEPAY)) {
            Toast.makeText(MyApp.context, "\u652f\u4ed8\u6210\u529f,\u6210\u529f\u8ba2\u5355\u53f7\u4e3a" + result.payResult.paySuccessOrders, Toast.LENGTH_SHORT).show();
            BaseParameter parameter = BaseParameter.getHashMap();
            Observable<BaseBean> observable = RtRxOkHttp.getApiService().getTBSnNet(parameter);
            parameter.put("token", SPUtils.getToken());
            // Only the first entry of paySuccessOrders is sent as order_sn. The list must hold at
            // least one order, or get(0) throws.
            parameter.put("order_sn", "" + result.payResult.paySuccessOrders.get(0));
            RtRxOkHttp.getInstance().createRtRx(null, observable, null, 1);
        }
    }

    /**
     * code:错误码
     * message:错误描述
     *
     * @param code
     * @param message
     */
    @Override
    public void onFailure(int code, String message) {
    }
}
