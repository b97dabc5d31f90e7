/*
 * Shows a web page under a caller-chosen title. openMain puts the title and url into the Intent.
 * initView sets the title from the Intent, and initData configures the WebView and loads the url.
 * JavaScript, DOM storage, wide viewport and overview mode are enabled so pages run their scripts
 * and fit the screen width. A progress dialog covers each page load. The back key steps through
 * the WebView's history before leaving.
 */
package com.veldelia.hkang.ui.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;

/**
 * Plain web page with a title, for banner links, the help centre and the partner application.
 * Opened through openMain with the title and url as Intent extras.
 */
@Bind(layoutId = R.layout.app_web_activity, bindToButterKnife = false)
public class AppWebActivity extends BaseActivity {
    /**
     * These keys are shared by openMain and the reads in initView and initData, so both sides must
     * use the same names.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView sWeb;

    public static void openMain(Context context, String title, String url) {
        Intent intent = new Intent(context, AppWebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        sWeb = findViewById(R.id.sWeb);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        WebSettings settings = sWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a WebViewClient keeps links opening inside this WebView instead of an outside
        // browser.
        sWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including links followed inside the page, shows the dialog,
                // and onPageFinished hides it.
                showProgressDialog("加载中..", 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }
        });
        // Loaded after the client is set, so the first page's start also shows the dialog.
        sWeb.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and leaves the screen only from the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK && sWeb.canGoBack()) {
            sWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
