/*
 * Runs the phone-plus-verification-code login screen. The send-code button checks the number and
 * asks sHttpManager for a code. The login button checks the agreement box, the number and the
 * code, then calls loginByFast. Both requests report back through response, keyed by the method
 * name "verify" or "login-fast", or through error. A successful login stores session values in s
 * and SPUtils, shows a dialog, and 1600 ms later either just closes or opens AppMainActivity,
 * depending on the sticky EventBean received by info.
 */
package com.veldelia.hkang.ui.system;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResLoginBean;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;
import com.veldelia.hkang.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_login_activity)
public class AppLoginActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.mSelect)
    CheckBox mSelect;
    @BindView(R.id.sFinish)
    ImageView sFinish;
    @BindView(R.id.sMobile)
    EditText sMobile;
    @BindView(R.id.sVerify)
    EditText sVerify;
    @BindView(R.id.sLogin)
    Button sLogin;
    @BindView(R.id.mSendVerify)
    Button mSendVerify;
    @BindView(R.id.sVerifyLayout)
    LinearLayout sVerifyLayout;
    @BindView(R.id.sPrivacy)
    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)
    TextView sPrivacy1;

    /** 定义 */
    private TimeCount time;

    @Override
    protected void initView() {
        hideTitleBar();
        // The countdown covers 60000 ms in 1000 ms steps and is handed mSendVerify; it is started
        // only from response, not when the button is clicked.
        time = new TimeCount(60000, 1000, mSendVerify);
        initEventBus(this);
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected void initListener() {
        sFinish.setOnClickListener(this);
        mSendVerify.setOnClickListener(this);
        sLogin.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);
        mSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sFinish:
                finish();
                break;
            case R.id.sLogin:
                login();
                break;
            case R.id.mSendVerify:
                getVerify();
                break;
            case R.id.sPrivacy:
                // The sticky post is sent before navigating, so the web screen can pick up the URL
                // and title whenever it subscribes.
                postSticky(null, "http://app.example/lmxy.html", "隐私政策");
                goTo(AppSystemWebActivity.class);
                break;
            case R.id.sPrivacy1:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.mSelect:
                // Swaps the box's background drawable to match the checked state it has just
                // taken.
                if (mSelect.isChecked()) {
                    mSelect.setBackgroundResource(R.drawable.icon_wancheng);
                } else {
                    mSelect.setBackgroundResource(R.drawable.icon_weiwancheng);
                }
                break;
        }
    }

    private void login() {
        // The agreement check comes first, so no input dialog appears until the box is ticked.
        if (!mSelect.isChecked()) {
            toast("请先勾选同意《用户协议》《隐私政策》");
            return;
        }

        final String mobile = getText(sMobile);
        if (isEmpty(mobile)) {
            XUtils.hintDialog(this, "手机号不能为空", 2);
            return;
        }

        if (!AppUtils.isMobile(mobile)) {
            XUtils.hintDialog(this, "手机号不合法", 2);
            return;
        }

        final String code = getText(sVerify);
        if (isEmpty(code)) {
            XUtils.hintDialog(this, "验证码不能为空", 2);
            return;
        }

        // The clientid stored in s is sent along, and the reply arrives in response under
        // "login-fast".
        sHttpManager.loginByFast(this, mobile, code, s.getString("clientid"), this);
    }

    private void getVerify() {
        final String mobile = getText(sMobile);
        if (isEmpty(mobile)) {
            XUtils.hintDialog(this, "请输入手机号", 2);
            return;
        }

        if (!AppUtils.isMobile(mobile)) {
            XUtils.hintDialog(this, "手机号不合法", 2);
            return;
        }

        // The literal "1" is passed through as given; a successful send arrives in response under
        // "verify".
        sHttpManager.verify(this, mobile, "1", this);
    }

    @Override
    public void response(Object o, String method) {
        switch (method) {
            case "verify":
                XUtils.hintDialog(this, "发送成功", 1);
                // The countdown starts only after the server reports a successful send, so a
                // failed request leaves the button untouched by the timer.
                time.start();
                break;
            case "login-fast":
                ResLoginBean bean = gson(o, ResLoginBean.class);
                // Any code other than "200" only shows the server message and keeps the user on
                // this screen.
                if (bean.getCode().equals("200")) {
                    loginSuccess(bean);
                } else {
                    toast(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void error(String info) {
        toast(info);
    }

    private void loginSuccess(ResLoginBean bean) {
        ResLoginBean.ResultBean result = bean.getResult();
        s.putBoolean("IS_LOGIN", true);
        s.putString("TOKEN", result.getToken());
        s.putString("USER_ID", String.valueOf(result.getId()));
        s.putString("NEW_USER", String.valueOf(result.getIs_new()));
        // The level arrives as a string; a non-numeric value throws NumberFormatException here,
        // before AVATAR, GIVE_MONEY and the SPUtils values are written.
        s.putInt("USER_LEVEL", Integer.parseInt(result.getLevel()));
        s.putString("AVATAR", result.getAvatar());
        s.putString("GIVE_MONEY", result.getGive_money());

        saveUserInfo(result.getToken(), result.getPhone());
        XUtils.hintDialog(this, "登录成功", 1);
        // Navigation waits 1600 ms after the success dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last sticky EventBean delivered to info has the flag "un_new_main", the
                // screen only closes with the bottom slide animation; with no event or any other
                // flag it opens AppMainActivity first and then closes.
                if (AppLoginActivity.this.bean != null && !isEmpty(AppLoginActivity.this.bean.getFlag())
                        && AppLoginActivity.this.bean.getFlag().equals("un_new_main")) {
                    finish();
                    overridePendingTransition(R.anim.from_bottom_common, R.anim.from_bottom_out);
                } else {
                    goTo(AppMainActivity.class);
                    finish();
                }
            }
        }, 1600);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Keeps the latest sticky event, which is read only by the delayed check in loginSuccess.
        this.bean = bean;
    }

    /**
     * Writes the token and phone to SPUtils, in addition to the keys that loginSuccess writes to
     * s.
     */
    public void saveUserInfo(String token, String mobile) {
        /** 保存 token */
        SPUtils.saveToken(token);
        SPUtils.savePhone(mobile);
    }

}
