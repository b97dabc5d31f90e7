/*
 * Shows a member-privilege web page in an X5 web view, signing its address before loading it and
 * stepping in when the page tries to open a payment app. The caller's EventBean, stored by the
 * sticky info() subscriber, gives the title (flag) and the base address (tag); initData appends a
 * phone-based token and a timestamp, signs every query parameter with md52Upper and loads the
 * result. In shouldOverrideUrlLoading, users whose stored USER_LEVEL is 1 get the upgrade dialog
 * built in initView instead of paying, and other users are sent on through goPay. The dialog's
 * pictures and button labels come from the upDialog request, answered in response().
 */
package com.veldelia.hkang.ui.system;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.AttrBean;
import com.veldelia.hkang.bean.ResUpDialogBean;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zzhoujay.richtext.ext.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_fragment)
public class AppVipPrivilegeActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sWeb)
    X5WebView sWeb;
    @BindView(R.id.sLeftBack)
    FrameLayout sLeftBack;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.sBarTitle)
    TextView sBarTitle;
    private SharedManager preferences;
    /**
     * Appended as a final "secretKey=" pair in md52Upper only; it never appears in the loaded url.
     */
    private String secretKey;
    /**
     * Set to "ali" or "wx" in shouldOverrideUrlLoading just before goPay reads it; null until a
     * payment link is seen.
     */
    private String payType;

    /**
     * Built once in initView, where its views are also looked up; initListener relies on those
     * views being set already.
     */
    private XDialog mUp;
    private ImageView mImg1, mImg2;

    private LinearLayout mNewUserLayout;

    private TextView mBtn1, mBtn2, mBtn3;

    /**
     * Filled by response(); stays null until the upDialog request succeeds, and is posted as-is by
     * the mBtn1/mBtn3 buttons.
     */
    private ResUpDialogBean.ResultBean.AndroidBean androidBean;
    private XDialog hintDialog;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(toolBar);
        preferences = s;
        secretKey = "YOUR_SECRET_KEY";
        // Stays up until the first onPageFinished hides it.
        showProgressDialog("加载中..", 0);
        // true also drops the cached files on disk, so the signed page is fetched fresh.
        sWeb.clearCache(true);
        mUp = mDialogManager.center(this, R.layout.ui_up_vip_dialog);
        mImg1 = mUp.getView(R.id.mImg1);
        mImg2 = mUp.getView(R.id.mImg2);
        mNewUserLayout = mUp.getView(R.id.mNewUserLayout);
        mBtn1 = mUp.getView(R.id.mBtn1);
        mBtn2 = mUp.getView(R.id.mBtn2);
        mBtn3 = mUp.getView(R.id.mBtn3);
        // Registers for the sticky EventBean that info() stores in bean, which initData then
        // reads.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sLeftBack.setOnClickListener(this);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mUp.setOnClickListener(R.id.mDialogClose, this);
    }


    @Override
    protected void initData() {
        if (this.bean == null) {
            // Opened without the caller's store url: there is no page to sign and load.
            finish();
            return;
        }
        // The answer arrives in response() or error(); the dialog's images and labels stay empty
        // until then.
        sHttpManager.upDialog(this, SPUtils.getToken(),  this);
        sWeb.setWebChromeClient(new WebChromeClient());
        sBarTitle.setText((this.bean == null || isEmpty(this.bean.getFlag())) ? "会员特权" : this.bean.getFlag());
        List<AttrBean> attrBeanList = new ArrayList<>();
        // The tag is used as the url prefix and this value is appended with no separator, so any
        // "=" it needs must already end the tag.
        String token = "ysd" + SPUtils.getPhone();
        //时间戳
        long timestamp = System.currentTimeMillis();
        String getUrl = this.bean.getTag() + token + "&timestamp=" + timestamp;
        // Signs the url exactly as built, timestamp included; the sign itself is appended
        // afterwards, so it is not part of its own input.
        String sign = md52Upper(attrBeanList, getUrl);
        StringBuilder builder = new StringBuilder();
        builder.append(getUrl);
        builder.append("&sign=");
        builder.append(sign);
        sWeb.loadUrl(builder.toString());
        sWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                try {
                    // Any exception from showing the dialog is dropped so the page load goes on.
                    showProgressDialog("加载中..", 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgressDialog();
            }


            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                /**
                 * 支付宝/微信
                 */
                if (!s.startsWith("http") && !s.contains("alipays://platformapi/startApp") && !s.contains("weixin://wap/pay")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With no component or selector, the system resolves the intent only from its
                    // action, data and category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the phone takes this link: the page stays as it is.
                    }
                    return true;
                } else {
                    if (s.contains("alipays://platformapi/startApp")) {
                        // Remembered for goPay. For USER_LEVEL 1 the dialog opens instead and the
                        // payment link is not followed.
                        payType = "ali";
                        if (preferences.getInt("USER_LEVEL") == 1) {
                            mUp.show();
                            return true;
                        } else {
                            goPay(s);
                            return true;
                        }
                    }
                    if (s.contains("weixin://wap/pay")) {//微信支付
                        payType = "wx";
                        if (preferences.getInt("USER_LEVEL") == 1) {
                            mUp.show();
                            return true;
                        } else {
                            goPay(s);
                            return true;
                        }
                    }
                }
                // Reached only for http(s) links that contain neither payment string; the X5
                // default decides how they load.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    /**
     * Opens the payment link chosen by payType. For "ali", the app is checked first; if it is
     * missing, a toast is shown and the page steps back. For "wx", the launch is simply tried and
     * a missing app only gives a toast. Any other payType does nothing.
     */
    private void goPay(String s) {
        switch (payType) {
            case "ali":
                if (checkAliPayInstalled(AppVipPrivilegeActivity.this)) {
                    startActivity(browsableIntent(s));
                } else {
                    toast("未安装支付宝");
                    sWeb.goBack();
                }
                break;
            case "wx":
                try {
                    startActivity(browsableIntent(s));
                } catch (ActivityNotFoundException e) {
                    toast("未安装微信");
                }
                break;
        }
    }

    /**
     * Same intent shape as the one built inline in shouldOverrideUrlLoading: a VIEW intent for the
     * url, BROWSABLE, with no explicit component or selector.
     */
    private static Intent browsableIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }


    /**
     * 给定一个带参数的url，签名其参数
     *
     * @param params 参数记bean
     * @param getUrl 带参数的url地址，参数不进行urlencode编码
     * @return 参数按名称排序拼接密钥后的大写MD5签名
     */
    private String md52Upper(List<AttrBean> params, String getUrl) {
        // Uri.getQueryParameter returns decoded values, and a name repeated in the query is signed
        // once, with its first value. Pairs are added to the caller's list, so it must start empty
        // or its entries are signed too.
        Uri uri = Uri.parse(getUrl);
        Set<String> params_set = uri.getQueryParameterNames();
        for (String attr : params_set) {
            String t = uri.getQueryParameter(attr);
            params.add(new AttrBean(attr, t));
        }
        // String.compareTo is case-sensitive, so upper-case names sort before lower-case ones.
        // Example: query uid=ysd1&timestamp=123 becomes "timestamp=123&uid=ysd1".
        Collections.sort(params, (bean, bean1) -> bean.getAttr().compareTo(bean1.getAttr()));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            if (i == 0) {
                builder.append(params.get(0).getAttr());
                builder.append("=");
                builder.append(params.get(0).getValue());
            } else {
                builder.append("&");
                builder.append(params.get(i).getAttr());
                builder.append("=");
                builder.append(params.get(i).getValue());
            }
        }
        // With the example above, the MD5 input is "timestamp=123&uid=ysd1&secretKey=" followed by
        // the key. A url with no query gives an input that starts with "&secretKey=".
        builder.append("&secretKey=");
        builder.append(secretKey);
        String md5 = MD5.generate(builder.toString());
        return md5.toUpperCase();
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and leaves the screen only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && sWeb.canGoBack()) {
            goBack();//goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // mDialogClose also steps the web view back one page, or leaves the screen if it has no
        // history.
        switch (v.getId()) {
            case R.id.sLeftBack:
                goBack();
                break;
            case R.id.mDialogClose:
                goBack();
                mUp.dismiss();
                break;
            case R.id.mBtn1:
            case R.id.mBtn3:
                // androidBean is still null here if upDialog has not answered yet.
                postSticky(androidBean);
                goTo(AppNewVipActivity.class);
                mUp.dismiss();
                break;
            case R.id.mBtn2:
                goTo(AppUpVIPActivity.class);
                mUp.dismiss();
                break;
        }
    }

    public void goBack() {
        if (sWeb.canGoBack()) {
            sWeb.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog that is still open if the screen goes away during a page load.
        hideProgressDialog();
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object obj, String msg) {
        // Assumes the result and its android part are both present; their fields are copied
        // straight into the dialog views.
        ResUpDialogBean result = gson(obj, ResUpDialogBean.class);
        androidBean = result.getResult().getAndroid();
        glide(androidBean.getIcon_1(), mImg1);
        glide(androidBean.getIcon_2(), mImg2);
        mBtn1.setText(androidBean.getUp());
        mBtn2.setText(androidBean.getTest());
        mBtn3.setText(androidBean.getUp());
        int isShow = androidBean.getShow();
        // show == 1 shows the new-user block and hides mBtn3; any other value hides the block and
        // shows mBtn3. mBtn1 and mBtn3 carry the same up text.
        mNewUserLayout.setVisibility(isShow == 1 ? View.VISIBLE : View.GONE);
        mBtn3.setVisibility(isShow == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }
}
