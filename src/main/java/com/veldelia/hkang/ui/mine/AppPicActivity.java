/*
 * Shows a web page whose title and address come from a sticky EventBean. Registering in initView
 * lets a bean posted earlier reach info, which stores it. initData then uses the flag as the title
 * and the tag as the address. Links containing "tel:" open the dialer instead of loading.
 */
package com.veldelia.hkang.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_pic_layout)
public class AppPicActivity extends BaseActivity {


    @BindView(R.id.mWebView)
    X5WebView mWebView;

    @Override
    protected void initView() {
        initEventBus(this);
    }

    @Override
    protected void initData() {
        // With no bean or an empty flag, nothing is loaded and the title stays as it was.
        if(null == bean || isEmpty(bean.getFlag())){
            return;
        }
        setTitleText(bean.getFlag());

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(bean.getTag());
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // On API 21 and above, any link with "tel:" opens the dialer with the text after
                // the last colon; every other request goes to the default handling, which hands
                // it to the older string callback below.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().contains("tel:")) {
                        String telPhone = webResourceRequest.getUrl().toString().substring(webResourceRequest.getUrl().toString().lastIndexOf(":") + 1);
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telPhone));
                        startActivity(intent);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The number is the text after the last colon, e.g. "tel:400-100" gives "400-100",
                // which is dialed as "tel:400-100"; the page itself does not navigate.
                if (url.contains("tel:")) {
                    String telPhone = url.substring(url.lastIndexOf(":") + 1);
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + telPhone));
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * Sticky delivery means a bean posted before this activity registered still arrives here.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean){
        this.bean = bean;
    }


    @Override
    protected void initListener() {

    }
}
