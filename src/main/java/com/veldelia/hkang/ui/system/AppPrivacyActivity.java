package com.veldelia.hkang.ui.system;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * User agreement page (the splash, login and settings open it for 《用户协议》). Shows the agreement text; when the opener posted a sticky page url (tag) with
 * its title (flag), as the splash dialog does, that page is loaded in a WebView instead.
 */
@Bind(layoutId = R.layout.app_agreement_activity)
public class AppPrivacyActivity extends BaseActivity {
    @BindView(R.id.tvs)
    TextView tv;

    /**
     * Null unless a matching sticky event arrived during registration in initView.
     */
    private String url;

    @Override
    protected void initView() {
        setTitleText("用户协议");
        tv.setText(R.string.app3_protocol_text);
        // Registered after the default title, so a posted page title replaces it.
        initEventBus(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Without a url the agreement text stays visible and no WebView is set up.
        if (isEmpty(url)) {
            return;
        }
        WebView sWeb = findViewById(R.id.sWeb);
        // The text is hidden so only the web page shows.
        findViewById(R.id.sTextScroll).setVisibility(View.GONE);
        sWeb.setVisibility(View.VISIBLE);
        sWeb.getSettings().setDefaultTextEncodingName("utf-8");
        sWeb.setWebViewClient(new WebViewClient());
        sWeb.loadUrl(url);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Only the agreement's page url (titled 用户协议, as the splash posts it) is meant for this
        // screen, not a page left for another screen (the login's 隐私政策); it is removed once
        // taken so a later opening shows the agreement text again.
        if (bean.getTag() != null && bean.getTag().startsWith("http") && "用户协议".equals(bean.getFlag())) {
            url = bean.getTag();
            setTitleText(bean.getFlag());
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }
}
