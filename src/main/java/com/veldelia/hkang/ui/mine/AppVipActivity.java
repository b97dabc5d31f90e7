/*
 * Shows the VIP card page: a fixed image in the web view, a price asked from the server, and a pay
 * bar. The bar's visibility depends on the stored user level and on the flag of a sticky
 * EventBean. Taps lead to the upgrade or activation screens. A sticky bean whose tag is "close"
 * backs out of the page.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResRechargeMoneyBean;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_vip_activity)
public class AppVipActivity extends BaseActivity implements View.OnClickListener
        , RxJavaCallBack {

    @BindView(R.id.sGoDredge)
    LinearLayout sGoDredge;
    @BindView(R.id.sPrice)
    TextView sPrice;
    @BindView(R.id.sBottomPay)
    LinearLayout sBottomPay;
    @BindView(R.id.mActivate)
    LinearLayout mActivate;
    @BindView(R.id.mWebView)
    X5WebView mWebView;
    @BindView(R.id.mText1)
    TextView mText1;
    @BindView(R.id.mText2)
    TextView mText2;
    @BindView(R.id.mTextHint)
    TextView mTextHint;

    @Override
    protected void initView() {
        setTitleText("VIP会员卡");
        // Registering here, before the level checks below, lets a sticky bean reach info so that
        // bean can be read.
        initEventBus(this);
        mWebView.clearCache(false);

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.loadUrl("http://app.example/public/uploads/vip/vip.png");

        // Level 1 keeps the bar, and every other level hides it. Level 2 brings it back with
        // renewal wording only when the flag is "bottom_show", e.g. level 2 with no bean keeps it
        // hidden.
        if(s.getInt("USER_LEVEL") != 1){
            sBottomPay.setVisibility(View.GONE);
        }
        if(s.getInt("USER_LEVEL") == 2){
            if(null != bean && notEmpty(bean.getFlag())){
                if(bean.getFlag().equals("bottom_show")){
                    sBottomPay.setVisibility(View.VISIBLE);
                    mTextHint.setText("立即续费");
                    mText1.setText("卡号续费");
                    mText2.setText("输入年卡卡号");
                }
            }
        }
    }

    @Override
    protected void initListener() {
        sGoDredge.setOnClickListener(this);
        mActivate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sHttpManager.getRecharge(this, TOKEN, this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sGoDredge:
                // The sticky event is posted before goTo, so it already exists when the next
                // screen registers.
                postSticky(null, "");
                goTo(AppUpVIPActivity.class);
                break;
            case R.id.mActivate:
                goTo(AppActivateActivity.class);
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
        if(null == bean || isEmpty(bean.getTag())){
            return;
        }
        // The bean is stored whatever its tag, and a tag of "close" then leaves the page.
        if(bean.getTag().equals("close")){
            onBackPressed();
        }
    }

    @Override
    public void response(Object response, String tag) {
        ResRechargeMoneyBean bean = gson(response, ResRechargeMoneyBean.class);
        // The dialog needs both conditions: a code other than "200" with a non-empty result still
        // goes on to setText.
        if (!bean.getCode().equals("200") && isEmpty(String.valueOf(bean.getResult()))) {
            XUtils.hintDialog(this, "服务器异常", 2);
            return;
        }
        sPrice.setText(bean.getResult());
    }

    @Override
    public void error(String message) {
        toast(message);
    }
}
