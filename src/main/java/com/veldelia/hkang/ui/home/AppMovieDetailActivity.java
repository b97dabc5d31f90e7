/*
 * Shows a membership-privileges web page in an X5WebView, using the URL from the sticky event's
 * tag. The WebViewClient shows a progress dialog while each page loads and decides how links open.
 * Alipay and WeChat pay links are blocked for level-1 users, who get the upgrade dialog instead;
 * other users have them opened by an outside app. Non-http links go to other apps. The back key
 * and the toolbar back button step back through web history before leaving the screen.
 */
package com.veldelia.hkang.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_movie_detail_layout)
public class AppMovieDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.sWeb) X5WebView sWeb;
    @BindView(R.id.toolBar) Toolbar toolBar;
    @BindView(R.id.sLeftBack) FrameLayout sLeftBack;
    @BindView(R.id.sBarTitle) TextView sBarTitle;

    private XDialog hintDialog;

    private String payType;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(toolBar);
        showProgressDialog("加载中..", 0);
        // The cache is cleared before any URL is loaded, so the page is fetched afresh.
        sWeb.clearCache(true);

        hintDialog = mDialogManager.center(this, R.layout.app_system_dialog);
        hintDialog.setText(R.id.reminder_message, "对不起，您还不是会员");
        hintDialog.setText(R.id.confirm_dialog, "升级会员");

        initEventBus(this);
    }

    @Override
    protected void initListener() {
        sLeftBack.setOnClickListener(this);
        hintDialog.setOnClickListener(R.id.cancel_dialog, this);
        hintDialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    protected void initData() {
        sWeb.setWebChromeClient(new WebChromeClient());
        sBarTitle.setText("会员特权");
        // The tag is used as the URL; without an event or with an empty tag, nothing loads.
        if (bean != null && !bean.getTag().isEmpty())
            sWeb.loadUrl(bean.getTag());
        sWeb.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Any exception from showing the dialog is swallowed, so page loading goes on.
                try{
                    showProgressDialog("加载中..", 0);
                }catch (Exception e){
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.startsWith("http") || s.contains("alipays://platformapi/startApp") || s.contains("weixin://wap/pay")){
                    if (s.contains("alipays://platformapi/startApp") || s.contains("weixin://wap/pay")){
                        // The outer class is named because the parameter s hides the activity's
                        // own s field.
                        if (AppMovieDetailActivity.this.s.getInt("USER_LEVEL") == 1){
                            hintDialog.show();
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No payment app is installed: the link is left, as below.
                            }
                        }
                    }else {
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                }else {
                    // A scheme that no app handles is left, and the page stays as it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return true;
            }
        });
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.sLeftBack:
                goBack();
                break;

            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;

            case R.id.confirm_dialog:
                hintDialog.dismiss();
                goTo(AppUpVIPActivity.class);
                break;
        }
    }

    /**
     * 重写返回函数，设置不执行原本的返回监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, the back key steps back in the page and consumes the event; otherwise
        // the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && sWeb.canGoBack()){
            goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回监听
     */
    public void goBack(){
        // Shared by the toolbar back button and the back key. It leaves the screen only when the
        // web view has no page to go back to.
        if (sWeb.canGoBack()){
            sWeb.goBack();
        }else{
            onBackPressed();
        }
    }

}
