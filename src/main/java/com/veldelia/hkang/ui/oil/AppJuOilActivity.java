/*
 * Shows a fuel-service web page in an X5 web view and holds payment links back from users at level
 * 1. initData sends the device's latitude and longitude, with the tag and flag of the sticky
 * EventBean, to juOilDetail. response passes the "ju_oil" reply to setData, which loads the
 * returned URL. While pages load, the web client sends most non-http schemes to the system and
 * stores payment URLs in url; for level 1 it shows a VIP prompt in place of the payment page. The
 * prompt's buttons either close it or post an "un-close" sticky event and open the VIP screen.
 */
package com.veldelia.hkang.ui.oil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResJuOilDetailBean;
import com.veldelia.hkang.bean.ResUserBalanceBean;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.utils.LocationUtils;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_ju_oil_layout)
public class AppJuOilActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.mOilWeb)
    X5WebView mOilWeb;

    /**
     * Prompt shown when a level 1 user hits a payment link, or when a balance reply is zero or
     * below. It is built in initView, and initListener expects it to exist already.
     */
    private XDialog hintDialog;

    /**
     * Last payment URL caught in shouldOverrideUrlLoading. setBalance opens it in an external app,
     * and it stays null until such a link is seen.
     */
    private String url;

    @Override
    protected void initView() {
        hintDialog = mDialogManager.center(this, R.layout.app_recharge_dialog);
        hintDialog.setText(R.id.reminder_message, "本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益");
        hintDialog.setText(R.id.sHint, "您暂不可使用此权益");
        hintDialog.setText(R.id.cancel_dialog, "残忍拒绝");
        hintDialog.setText(R.id.confirm_dialog, "立即开通");
        initEventBus(this);
        // When the sticky EventBean carries an object, it becomes the screen title; info fills
        // bean.
        if (bean != null && bean.getObject() != null) {
            setTitleText(String.valueOf(bean.getObject()));
        }
        mOilWeb.setWebChromeClient(new WebChromeClient());
        mOilWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showProgressDialog("正在加载中...", 0);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // http and https URLs skip this branch and go on to the payment check. Any other
                // scheme is opened with ACTION_VIEW and consumed here unless it contains the
                // alipays startApp path, so it never reaches the check below.
                if (s.startsWith("http")) {

                } else if (!s.contains("alipays://platformapi/startApp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                    return true;
                }
                // The payment URL is stored even when the user may pay. Only USER_LEVEL 1 is
                // stopped: the web view steps back and the VIP prompt is shown instead.
                if (s.startsWith("weixin://") || s.contains("alipays://platformapi/startApp") || s.contains("https://mapi.alipay.com/gateway.do")
                        || s.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                    url = s;
                    int level = AppJuOilActivity.this.s.getInt("USER_LEVEL");
                    if (level == 1) {
                        goBack();
                        hintDialog.show();
                        return true;
                    }
                }
                // Other levels and all other URLs get the default handling.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    @Override
    protected void initListener() {
        hintDialog.setOnClickListener(R.id.cancel_dialog, this);
        hintDialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    protected void initData() {
        // Without a location fix no request is sent, so the web view stays empty.
        Location location = LocationUtils.getLocation(this);
        if (location == null) {
            toast("定位失败");
            return;
        }
        showLog(location.toString());
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        // Latitude is passed before longitude; the reply comes back to response with the "ju_oil"
        // tag.
        sHttpManager.juOilDetail(this, TOKEN, latitude, longitude, bean.getTag(), bean.getFlag(), this);
    }

    @Override
    public void response(Object object, String tag) {
        switch (tag) {
            case "ju_oil":
                setData(object);
                break;
            case "balance":
                setBalance(object);
                break;
        }
    }

    /**
     * Handles the "balance" reply. A non-200 code shows the message, and an empty result does
     * nothing. A result of "0" or "-1.5" parses to 0 or below and shows the VIP prompt, while
     * "12.5" opens url in an external app. A non-numeric result makes Float.parseFloat throw.
     */
    private void setBalance(Object object) {
        ResUserBalanceBean bean = (ResUserBalanceBean) gson(object, ResUserBalanceBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (!isEmpty(bean.getResult())) {
            float v = Float.parseFloat(bean.getResult());
            if (v <= 0) {
                hintDialog.show();
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    //url为你要链接的地址
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    toast("未安装相应的客户端");
                }
            }
        }
    }

    /**
     * Only a 200 reply with a non-empty result is loaded as the page URL.
     */
    private void setData(Object object) {
        ResJuOilDetailBean bean = gson(object, ResJuOilDetailBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (!isEmpty(bean.getResult())) {
            mOilWeb.loadUrl(bean.getResult());
        }
    }

    @Override
    public void error(String e) {
        toast(e);
    }

    /**
     * Stores the sticky EventBean that supplies the title in initView and the tag and flag in
     * initData.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks web history first and leaves the screen only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mOilWeb.canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also used when a level 1 user is stopped at a payment link, so the web view leaves that
     * page. With no history it falls back to onBackPressed.
     */
    public void goBack() {
        if (mOilWeb.canGoBack()) {
            mOilWeb.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_dialog:
                hintDialog.dismiss();
                // The sticky "un-close" event is posted before the VIP screen opens.
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;
        }
    }
}
