/*
 * Runs the start-up screen. On first launch it shows a privacy-terms dialog; once the terms have
 * been accepted, it asks for the location permission, then checks the app version before opening
 * either the main screen or the login screen. Accepting the dialog stores the CANCEL_PRIVACY_SHOW
 * flag, so later launches go straight to the permission request. Both permission outcomes send the
 * version check and a user-info request, and only the version reply decides when to leave: after a
 * delay, after an update dialog, or at once on error.
 */
package com.veldelia.hkang.ui.system;

import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.ResUserInfoBean;
import com.veldelia.hkang.bean.ResVersionBean;
import com.veldelia.hkang.utils.LocationUtils;
import com.veldelia.hkang.utils.SPUtils;

@Bind(layoutId = R.layout.app_splash_activity)
public class AppSplashActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener, Runnable {

    @BindView(R.id.mSplashContainer)
    FrameLayout mSplashContainer;

    /**
     * privacyDialog shows the linked terms and appDialog is the reminder shown after declining;
     * each one's cancel opens the other, so this loop ends only when the terms are confirmed.
     */
    private XDialog privacyDialog;
    private XDialog appDialog;
    private String versionName;
    /**
     * The user-info, location and client-id requests answer here: only the version reply (or its
     * failure) moves the splash on, so their errors neither open the next screen nor pass an update.
     */
    private final RxJavaCallBack sideCallBack = new RxJavaCallBack() {
        @Override
        public void response(Object response, String action) {
            AppSplashActivity.this.response(response, action);
        }

        @Override
        public void error(String msg) {
        }
    };

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        versionName = AppVersionUtils.getVerName(this);
        privacyDialog = mDialogManager.dialogFullScreen(this, R.layout.app_privacy_dialog);
        TextView view = privacyDialog.getView(R.id.reminder_message);
        // Without LinkMovementMethod, the ClickableSpans from privacyMessage would be drawn but
        // would never receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(privacyMessage());
        appDialog = mDialogManager.dialogFullScreen(this, R.layout.app_dialog_a);
        appDialog.setText(R.id.sDefaultText, "请同意并接受《用户协议》、《隐私政策》全部条款后再开始使用我们的服务。");
    }

    @Override
    protected void initListener() {
        privacyDialog.setOnClickListener(R.id.cancel_dialog, this);
        privacyDialog.setOnClickListener(R.id.confirm_dialog, this);
        appDialog.setOnClickListener(R.id.app_cancel_dialog, this);
    }

    @Override
    protected void initData() {
        // The flag is written true only in onClick's confirm branch, so the dialog appears on
        // every launch until the terms have been accepted once.
        if (!s.getBoolean("CANCEL_PRIVACY_SHOW")) {
            privacyDialog.show();
        } else {
            requestPermission(AppConstant.GD_MAP_LOCATION, AppConstant.GD_MAP_CODE);
        }
    }

    @Override
    public void run() {
        // Fires from the delayed post in setVersion, which happens only when the version reply
        // carried code 200.
        goToNext();
    }

    @Override
    public void response(final Object response, String action) {
        // Shared by the version request and sideCallBack; actions other than these two fall
        // through and are ignored.
        switch (action) {
            case "get_version":
                setVersion(response);
                break;
            case "user-info":
                setUserInfo(response);
                break;

        }
    }

    private void setUserInfo(Object response) {
        ResUserInfoBean userInfoBean = gson(response, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean result = userInfoBean.getResult();
        // A code other than "200" leaves the stored GIVE_MONEY value as it was.
        if (!userInfoBean.getCode().equals("200")) {
            return;
        }
        s.putString("GIVE_MONEY", result.getGive_money());
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        // Sent on both permission outcomes, so start-up continues even when location is refused.
        sHttpManager.getVersion(this, versionName, Build.MANUFACTURER, this);
        sHttpManager.userInfo(this, SPUtils.getToken(), "user-info", sideCallBack);
        // Only the location request code also sends a position with the login request.
        if (requestCode == AppConstant.GD_MAP_CODE) {
            // Fallback coordinates when no location is available
            String lng = "116.352963";
            String lat = "40.409079";
            try {
                // A null location or any exception leaves the fallback values in place.
                Location location = LocationUtils.getLocation(this);
                if (location != null) {
                    lng = String.valueOf(location.getLongitude());
                    lat = String.valueOf(location.getLatitude());
                }
            } catch (Exception e) {
            }
            // permissionFail skips this call, so a refused permission sends no coordinates at all.
            sHttpManager.doctorLogin(this, TOKEN, lng, lat, sideCallBack);
        }
    }

    @Override
    protected void permissionFail(int requestCode) {
        sHttpManager.getVersion(this, versionName, Build.MANUFACTURER, this);
        sHttpManager.userInfo(this, SPUtils.getToken(), "user-info", sideCallBack);
    }

    private void setVersion(Object response) {
        // The client-id upload rides on the version reply and runs only when a token is present.
        if (!isEmpty(TOKEN)) {
            sHttpManager.upClientId(this, TOKEN, s.getString("clientid"), sideCallBack);
        }
        ResVersionBean bean = gson(response, ResVersionBean.class);
        boolean is_show = bean.isIs_show();
        // is_show is stored under Constant.ON_LINE and also picks the background: true gives
        // test_icon_app_splash and false gives icon_app_splash.
        s.putBoolean(Constant.ON_LINE, is_show);
        if (is_show) {
            mSplashContainer.setBackgroundResource(R.drawable.test_icon_app_splash);
        } else {
            mSplashContainer.setBackgroundResource(R.drawable.icon_app_splash);
        }
        int code = bean.getCode();
        // Code 200 means no update dialog; leaving is deferred through HandlerUtils.postDelayed,
        // which later calls run.
        if (code == 200) {
            HandlerUtils.postDelayed(this);
            return;
        }
        // A qianggeng of 0 gives a dialog whose cancel button continues into the app by the same
        // route as goToNext; any other value gives a non-cancelable dialog whose only button opens
        // the download link, so this screen does not move on from it.
        if (bean.getQianggeng() == 0) {
            new SystemDialog.Builder(this)
                    .setMessage(bean.getQianggeng_info())
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        if (isLogin()) {
                            goTo(AppMainActivity.class);
                        } else {
                            postSticky(null, "un-finish");
                            goToFromBottom(AppLoginActivity.class);
                        }
                        finish();
                    }).setPositiveButton("更新", (dialog, which) -> {
                        dialog.dismiss();
                        // Opening the link does not finish the activity, so the dialog closes but
                        // the splash stays.
                        AppUtils.openBrowser(this, bean.getDown_link());
                    }).create().show();
        } else {
            new SystemDialog.Builder(this)
                    .setCancel(false)
                    .setMessage(bean.getQianggeng_info())
                    .setPositiveButton("立即更新", (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.openBrowser(this, bean.getDown_link());
                    }).create().show();
        }
    }

    /**
     * A failed version check does not block start-up; the app moves on as if no update were needed.
     */
    @Override
    public void error(String msg) {
        goToNext();
    }

    private SpannableStringBuilder privacyMessage() {
        String str = "在您使用惠康生活APP服务前, 请认真阅读《用户协议》、《隐私政策》等全部条款, 在您同意并接受全部条款后再开始使用我们的服务。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                String url = "http://agreement.example/lmxy.html";
                postSticky(null, url, "用户协议");
                goTo(AppPrivacyActivity.class);
            }

        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                goTo(AppProtocolActivity.class);
            }
        };
        // Offsets are character indices into str: 21 to 27 covers the six characters of 《用户协议》
        // including brackets, and 28 to 34 covers 《隐私政策》, so any edit before those titles shifts
        // the links unless these numbers change too.
        ssb.setSpan(agreementSpan, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacySpan, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }


    /**
     * Used by run and error; calling finish after navigating keeps the splash out of the back
     * stack.
     */
    private void goToNext() {
        if (isLogin()) {
            goTo(AppMainActivity.class);
        } else {
            postSticky(null, "un-finish");
            goToFromBottom(AppLoginActivity.class);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_cancel_dialog:
                appDialog.dismiss();
                privacyDialog.show();
                break;
            case R.id.confirm_dialog:
                // The permission result, arriving through permissionSuccess or permissionFail,
                // then drives start-up; MyApp.mMyApp.init is called here only when consent is
                // given in this dialog, not on launches that skip it.
                requestPermission(AppConstant.GD_MAP_LOCATION, AppConstant.GD_MAP_CODE);
                s.putBoolean("CANCEL_PRIVACY_SHOW", true);
                privacyDialog.dismiss();
                MyApp.mMyApp.init();
                break;
            case R.id.cancel_dialog:
                privacyDialog.dismiss();
                appDialog.show();
                break;
        }
    }
}
