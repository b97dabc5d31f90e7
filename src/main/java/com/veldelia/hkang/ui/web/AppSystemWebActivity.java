/*
 * Shows a page from the caller's EventBean in the platform WebView: the flag becomes the screen
 * title and the tag is the url loaded. JavaScript, DOM storage and wide-viewport fitting are
 * switched on and zoom is off, and a progress dialog covers each page load until it finishes.
 * Geolocation is enabled in the settings, but every prompt is answered with a refusal. Back steps
 * through the web history before leaving the screen.
 */
package com.veldelia.hkang.ui.web;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_web_activity)
public class AppSystemWebActivity extends BaseActivity {
    @BindView(R.id.sWeb)
    WebView sWeb;

    @Override
    protected void initView() {
        initEventBus(this);
        // bean must already be non-null here, set by info() when this registers, so a sticky
        // EventBean has to be posted before this screen starts.
        setTitleText(bean.getFlag());
    }

    @Override
    protected void initData() {
        showProgressDialog("加载中..", 0);

        //让WebView能够执行javaScript
        WebSettings settings = sWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置默认字符编码
        settings.setDefaultTextEncodingName("utf-8");
        // 设置WebView是否应该支持使用屏幕控件或手势进行缩放
        settings.setSupportZoom(false);
        // 设置WebView是否使用其内置的变焦机制
        settings.setBuiltInZoomControls(false);
        // 设置插件的状态
        settings.setPluginState(WebSettings.PluginState.ON);
        //启用定位
        settings.setGeolocationEnabled(true);
        //允许使用DOM缓存
        settings.setDomStorageEnabled(true);
        //支持viewport
        settings.setUseWideViewPort(true);
        //页面缩放至屏幕宽度
        settings.setLoadWithOverviewMode(true);

        //让当前WebView对象可以使用WebChromeClient
        sWeb.setWebChromeClient(new WebChromeClient() {
            // allow=false and retain=false: the refusal is not remembered, so the page can ask
            // again on a later request.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //监听WebView是否触发定位: 协议与说明页面不需要定位, 不授予任何来源
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        //让当前WebView对象可以使用WebViewClient
        sWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Shown again for every navigation, including links followed inside the page;
                // onPageFinished closes it.
                showProgressDialog("加载中..", 0);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so every link loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Loaded after both clients are set, so the first page's start and finish reach them.
        sWeb.loadUrl(bean.getTag());
    }

    @Override
    protected void initListener() {

    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && sWeb.canGoBack()) {
            goBack();//goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared with onKeyDown; with no history it falls back to the activity's own back handling.
     */
    public void goBack() {
        if (sWeb.canGoBack()) {
            sWeb.goBack();
        } else {
            onBackPressed();
        }
    }

}
