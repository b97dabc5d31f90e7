/*
 * Handles WeChat payment results and routes each one by the tag carried in extData. Each tag has
 * its own success action: a sticky EventBus event, a stored user level or travel status, or a
 * broadcast limited to this package. Failure and cancel results show a toast. Both onCreate and
 * onNewIntent pass the current intent to the SDK, which then calls onResp.
 */
package com.veldelia.hkang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets getIntent() return the new payment result when the
		// activity is reused.
		setIntent(intent);
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp arg0) {
		// The cast assumes every response here is a payment response. extData is the tag set when
		// the payment was started.
		PayResp resp = (PayResp) arg0;
		String reqId = resp.extData;

		// For "new_vip" and "up_vip", finish() is called only in the 0, -1 and -2 cases. The other
		// three tags call finish() after their inner switch, so any result code closes the
		// activity.
		switch (reqId) {
			case "new_vip":
				//新升级会员的回调
				switch (resp.errCode) {
					case 0:
						ToastUtils.toast(this, "支付成功");
						// A sticky event is posted so that a subscriber registering after this
						// activity closes still receives it.
						EventBus.getDefault().postSticky(new EventBean(null,"hahaha"));
						finish();
						break;
					case -1:
						ToastUtils.toast(this, "支付失败");
						finish();
						break;
					case -2:
						ToastUtils.toast(this, "取消支付");
						finish();
						break;
				}
				break;
			case "up_vip":
				switch (resp.errCode) {
					case 0:
						ToastUtils.toast(this, "支付成功");
						SharedManager.getInstance(this).putInt("USER_LEVEL", 2);
						EventBus.getDefault().postSticky(new EventBean(null, "haha"));
						finish();
						break;
					case -1:
						ToastUtils.toast(this, "支付失败");
						finish();
						break;
					case -2:
						ToastUtils.toast(this, "取消支付");
						finish();
						break;
				}
				break;
			case "charge":
				switch (resp.errCode) {
					case 0:
						// setPackage limits the broadcast to receivers in this app.
						sendBroadcast(new Intent("com.veldelia.android.WX_PAY_RECEIVER").setPackage(getPackageName()));
						SharedManager.getInstance(this).putInt("USER_LEVEL", 2);
						break;
					case -1:
						ToastUtils.toast(this, "支付失败");
						break;
					case -2:
						ToastUtils.toast(this, "取消支付");
						break;
				}
				finish();
				break;
			case "scenic_charge":
				switch (resp.errCode) {
					case 0:
						sendBroadcast(new Intent("com.veldelia.android.WX_PAY_SCENIC").setPackage(getPackageName()));
						SharedManager.getInstance(this).putString("TRAVEL_STATUS", "2");
						ToastUtils.toast(this, "操作成功");
						break;
					case -1:
						ToastUtils.toast(this, "支付失败");
						break;
					case -2:
						ToastUtils.toast(this, "取消支付");
						break;
				}
				finish();
				break;
			case "payment":
				switch (resp.errCode) {
					case 0:
						sendBroadcast(new Intent("com.veldelia.android.WX_PAYMENT_RECEIVER").setPackage(getPackageName()));
						break;
					case -1:
						ToastUtils.toast(this, "支付失败");
						break;
					case -2:
						ToastUtils.toast(this, "取消支付");
						break;
				}
				finish();
				break;

		}
	}
}
