/*
 * Shows a VIP card page whose web view and button image both come from the object inside a sticky
 * EventBean that info stores in bean. initData reads that object once, and onResume closes the
 * screen when bean carries the tag "close". The buttons open the activation screen or
 * AppUpVIPActivity, and before the latter a sticky event is posted whose tag tells the two upgrade
 * buttons apart.
 */
package com.veldelia.hkang.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResUpDialogBean;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_new_vip_layout)
public class AppNewVipActivity extends BaseActivity implements View.OnClickListener , RxJavaCallBack {

    @BindView(R.id.mWebView)
    X5WebView mWebView;
    @BindView(R.id.mImg)
    ImageView mImg;
    @BindView(R.id.mBtn1)
    TextView mBtn1;
    @BindView(R.id.mBtn2)
    TextView mBtn2;
    @BindView(R.id.mBtn3)
    TextView mBtn3;

    @Override
    protected void initView() {
        setTitleText("VIP会员卡");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a "close" tag ends the screen; a null bean or any other tag leaves it open.
        if (bean != null) {
            if (!isEmpty(bean.getTag()) && bean.getTag().equals("close")) {
                onBackPressed();
            }
        }
    }

    @Override
    protected void initData() {
        // If no sticky event has been stored yet, or it carries no object, nothing is loaded and
        // the page stays blank.
        if (bean != null) {
            if (bean.getObject() != null) {
                ResUpDialogBean.ResultBean.AndroidBean indexResult = (ResUpDialogBean.ResultBean.AndroidBean) bean
                        .getObject();
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.loadUrl(indexResult.getVip_image());
                // Show selects the variant: with Show 1, mBtn3 appears and mImg gets the
                // vip_button_tiyan picture; with any other value, such as 0, mBtn3 is hidden and
                // mImg gets vip_button_vip.
                int Show = indexResult.getShow();
                mBtn3.setVisibility(Show == 1 ? View.VISIBLE : View.GONE);
                String vipImg = Show == 1 ? indexResult.getVip_button_tiyan() : indexResult.getVip_button_vip();
                glide(vipImg, mImg);
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.mBtn1:
                goTo(AppActivateActivity.class);
                break;
            case R.id.mBtn2:
                // mBtn2 and mBtn3 differ only in the tag of this sticky event, empty here and
                // NEW_USER below, so the opened screen can tell which one was used.
                postSticky(null,"");
                goTo(AppUpVIPActivity.class);
                break;
            case R.id.mBtn3:
                postSticky(null,"NEW_USER");
                goTo(AppUpVIPActivity.class);
                break;
        }
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered; the stored bean
     * is what initData and onResume read.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void response(Object object, String TAG) {

    }
}
