package com.veldelia.hkang.ui.web;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_tel_layout)
public class AppTelWebActivity extends BaseActivity implements DialogInterface.OnClickListener {
    @BindView(R.id.mTel)
    X5WebView mTel;
    /**
     * Copied from bean in initView and read once by initData.
     */
    private String tUrl;

    @Override
    protected void initView() {
        initEventBus(this);
        // Needs bean already set by info() during the registration above, so a sticky EventBean
        // must be posted before this screen starts.
        tUrl = bean.getTag();
        setTitleText(bean.getFlag());
    }

    @Override
    protected void initData() {
        // Only onPageFinished closes this; with no onPageStarted override, later navigations show
        // no dialog.
        showProgressDialog("请稍后..", 0);
        mTel.setWebChromeClient(new WebChromeClient());
        mTel.loadUrl(tUrl);
        mTel.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String s) {
                super.onPageFinished(view, s);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                /**
                 * 支付宝/微信
                 */
                if (!s.startsWith("http") && !s.contains("alipays://platformapi/startApp")
                        && !s.contains("https://wx.tenpay.com/")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the phone takes this link: the page stays as it is.
                    }
                    return true;
                } else {
                    // Tested before the scheme check, so a USER_LEVEL 1 user is stopped at the
                    // Alipay or tenpay web page itself: the view steps back and the non-cancelable
                    // dialog must be answered with a button. For other levels, these https pages
                    // fall to the default handling below.
                    if ((s.contains("https://mclient.alipay.com/") || s.contains("https://wx.tenpay.com/")) && AppTelWebActivity.this.s.getInt("USER_LEVEL") == 1) {
                        mTel.goBack();
                        SystemDialog systemDialog =
                                new SystemDialog.Builder(AppTelWebActivity.this)
                                        .setHint("您暂不可使用此权益")
                                        .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
                                        .setNegativeButton("残忍拒绝", AppTelWebActivity.this)
                                        .setPositiveButton("立即开通", AppTelWebActivity.this)
                                        .create();
                        systemDialog.setCancelable(false);
                        systemDialog.show();
                        return true;
                    }
                    if (s.contains("alipays://platformapi/startApp")) {
                        /*判断是否安装支付宝*/
                        if (checkAliPayInstalled(AppTelWebActivity.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } else {
                            toast("未安装支付宝");
                            // With no app to take the link, the page steps back one entry.
                            mTel.goBack();
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                }
                return true;
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mTel.canGoBack()) {
            goBack();//goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onKeyDown calls this only when history exists; on its own it leaves through onBackPressed
     * when there is none.
     */
    public void goBack() {
        if (mTel.canGoBack()) {
            mTel.goBack();
        } else {
            onBackPressed();
        }
    }

    /**
     * 判断支付宝客户端是否已安装
     *
     * @param context
     * @return 支付宝客户端是否已安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE for the two buttons set in
        // shouldOverrideUrlLoading; any other value is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
