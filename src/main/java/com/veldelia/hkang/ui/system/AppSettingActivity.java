/*
 * Shows and edits the signed-in user's profile and settings: app version, notification switch,
 * avatar, nickname, linked payout account, AlibcLogin authorization, sign-out and account
 * deletion. Clicks from the screen's views and from the three XDialogs all go through onClick,
 * which opens a dialog, asks for a permission, starts another screen or sends a request. Replies
 * from sHttpManager come back to response, which dispatches on the tag string. LuBan compression
 * results arrive in image, and AlibcLogin results arrive in onSuccess and onFailure. onResume
 * fetches the user info again each time the screen comes back.
 */
package com.veldelia.hkang.ui.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.BaseBean;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.LuBanListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.LuBanUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.SwitchButton;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.ResUpImageBean;
import com.veldelia.hkang.bean.ResUserInfoBean;
import com.veldelia.hkang.ui.mine.AppChangeNameActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity implements every callback interface itself, so it passes `this` as the listener to
 * each request, compression and login call.
 */
@Bind(layoutId = R.layout.app_setting_activity)
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, LuBanListener,
        AlibcLoginCallback, Api.OnRightButtonClickListener {
    @BindView(R.id.sVersion)
    AppSystemItem sVersion;
    @BindView(R.id.sAuthorize)
    AppSystemItem sAuthorize;
    @BindView(R.id.sLogout)
    TextView sLogout;
    @BindView(R.id.sAliNum)
    AppSystemItem sAliNum;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.sNickName)
    AppSystemItem sNickName;
    @BindView(R.id.sAvatarLayout)
    LinearLayout sAvatarLayout;
    @BindView(R.id.sPrivacy)
    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)
    TextView sPrivacy1;
    @BindView(R.id.sNotice)
    AppSystemItem sNotice;
    /**
     * Bottom sheet holding the camera, photo and cancel buttons used to change the avatar.
     */
    private XDialog mAvatarDialog;
    /**
     * Confirmation dialog for signing out; its confirm button leads to exitApp.
     */
    private XDialog mExitDialog;
    /**
     * Only passed to AppUtils.goCamera here.
     */
    private List<ImageInfoBean> selImageList;
    /**
     * Holds the one picked camera image path that is handed to LuBanUtils.compress.
     */
    private List<String> imagePaths;
    /**
     * Filled by setInfo from the last "ali-info" reply and sent on as a sticky event when sAliNum
     * is tapped.
     */
    private String ali_account;
    private String ali_name;
    /**
     * Account-deletion warning, opened from the right title button through onRightButtonClick.
     */
    private XDialog mLogoutDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through AppSettingActivity_ViewBinding, so the views are
        // non-null from here on.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText("个人资料");
        setRightText("注销");
        mAvatarDialog = mDialogManager.
                dialogFullScreenBottom(this, R.layout.bottom_update_icon_layout);
        mAvatarDialog.setText(R.id.camera, "相机");
        mExitDialog = mDialogManager.
                dialogFullScreen(this, R.layout.app_system_dialog);
        mExitDialog.setText(R.id.reminder_message, "确定要退出登录吗?");
        mLogoutDialog = mDialogManager.dialogFullScreen(this, R.layout.app_warn_dialog);
        imagePaths = new ArrayList<>();
        selImageList = new ArrayList<>();
        sVersion.setTitleContent(AppVersionUtils.getVerName(this));
        initEventBus(this);
        // IS_NOTICE below 2 means notifications are on (1 = on, 3 = off)
        if (s.getInt("IS_NOTICE") < 2) {
            sNotice.setSwitchOn(true);
        } else {
            sNotice.setSwitchOn(false);
        }
        // The handler writes only 1 or 3, so the read above turns the stored value back into the
        // same switch state.
        sNotice.getSwitch().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    s.putInt("IS_NOTICE", 1);
                } else {
                    s.putInt("IS_NOTICE", 3);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the authorization label and the "ali-info" data
        // reflect changes made in other screens. The reply reaches setInfo through response.
        super.onResume();
        sAuthorize.setTitleContent(s.getBoolean("IS_ALI_LOGIN") ? "已授权" : "未授权");
        sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
    }

    @Override
    protected void initListener() {
        sAvatarLayout.setOnClickListener(this);
        sAuthorize.setOnClickListener(this);
        sAliNum.setOnClickListener(this);
        sLogout.setOnClickListener(this);
        sNickName.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);
        mAvatarDialog.setOnClickListener(R.id.camera, this);
        mAvatarDialog.setOnClickListener(R.id.photo, this);
        mAvatarDialog.setOnClickListener(R.id.cancel, this);
        mExitDialog.setOnClickListener(R.id.cancel_dialog, this);
        mExitDialog.setOnClickListener(R.id.confirm_dialog, this);
        mLogoutDialog.setOnClickListener(R.id.mCancel, this);
        mLogoutDialog.setOnClickListener(R.id.mLogout, this);
        setOnRightButtonClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sNickName:
                goTo(AppChangeNameActivity.class);
                break;
            case R.id.sAvatarLayout:
                mAvatarDialog.show();
                break;
            case R.id.camera:
                requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS, AppConstant.CAMERA_PERMISSION_REQUEST_CODE);
                break;
            case R.id.photo:
                requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS, AppConstant.PHOTO_PERMISSION_REQUEST_CODE);
                break;
            case R.id.cancel:
                mAvatarDialog.dismiss();
                break;
            case R.id.sLogout:
                logout();
                break;
            case R.id.cancel_dialog:
                mExitDialog.dismiss();
                break;
            case R.id.confirm_dialog:
                exitApp();
                break;
            case R.id.sAuthorize:
                // When already authorized, only a hint is shown. Otherwise showLogin reports back
                // to this activity's onSuccess or onFailure.
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    XUtils.hintDialog(this, "已授权", 2);
                    return;
                }
                AlibcLogin.getInstance().showLogin(this);
                break;
            case R.id.sAliNum:
                // When an account is bound, its number and name are posted as a sticky "ali_info"
                // event so the next screen can read them. When nothing is bound, no event is
                // posted.
                if (!isEmpty(ali_account)) {
                    postSticky(ali_account, ali_name, "ali_info");
                }
                goTo(AppBindPayActivity.class);
                break;
            case R.id.sPrivacy:
                goTo(AppProtocolActivity.class);
                break;
            case R.id.sPrivacy1:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.mCancel:
                mLogoutDialog.dismiss();
                break;
            case R.id.mLogout:
                // The dialog closes right after the request is sent. The server's answer is
                // handled in response under the "logout" tag.
                sHttpManager.logout(this, SPUtils.getToken(), this);
                mLogoutDialog.dismiss();
                break;
        }
    }

    /**
     * Signs out of AlibcLogin first. Only on success does it clear IS_ALI_LOGIN, IS_LOGIN and the
     * access token, then call AppExit and go back. On failure the local login flags stay as they
     * were and the reason is shown.
     */
    private void exitApp() {
        showProgressDialog("正在退出..", 0);
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                                            @Override
                                            public void onSuccess(int code, String openId, String nick) {
                                                AppSettingActivity.this.s.putBoolean("IS_ALI_LOGIN", false);
                                                AppSettingActivity.this.s.putBoolean("IS_LOGIN", false);
                                                SPUtils.saveAccessToken("");
                                                toast("退出成功");
                                                MyApp.getInstance().AppExit(AppSettingActivity.this, true);
                                                MyApp.isPhone = false;
                                                onBackPressed();
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                XUtils.hintDialog(AppSettingActivity.this, "退出失败, " + msg, 2);
                                            }
                                        }
        );
        hideProgressDialog();
        mExitDialog.dismiss();
    }


    private void logout() {
        mExitDialog.show();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case AppConstant.CAMERA_PERMISSION_REQUEST_CODE:
                AppUtils.goCamera(AppSettingActivity.this, 1, selImageList);
                break;
            case AppConstant.PHOTO_PERMISSION_REQUEST_CODE:
                AppUtils.getAvatarFormAlbum(this);
                break;
        }
        mAvatarDialog.dismiss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera picker reports 1004 with request code 100, and only the first picked image is
        // used. imagePaths is cleared first, so it holds only this pick's path.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == AppUtils.REQUEST_CAMERA) {
                List<ImageInfoBean> images = (List<ImageInfoBean>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // The local image is shown as a preview before compression and upload finish.
                    glide(images.get(0).getPath(), sAvatar);
                    imagePaths.clear();
                    imagePaths.add(images.get(0).getPath());
                    showProgressDialog("压缩图片..", 0);
                    LuBanUtils.compress(this, imagePaths, this);
                }
            }
        }
        // The album result is not uploaded here. startPhotoZoom opens the crop step, whose result
        // comes back into this method as REQUEST_CROP.
        if (requestCode == AppUtils.REQUEST_ALBUM) {
            if (data != null) {
                AppUtils.startPhotoZoom(this, data.getData());
            }
        }
        // Crop result. When the intent has extras, the bitmap comes from the intent and is
        // compressed into a file. Otherwise the crop is read from "crop.jpg" in external storage.
        // Either way, an upload happens only when a file exists. A cancelled crop changes nothing.
        if (requestCode == AppUtils.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            File file = null;
            if (data.getExtras() != null) {
                Bitmap bitmap = AppUtils.resCutImg(AppSettingActivity.this, data);
                if (bitmap != null) {
                    sAvatar.setImageBitmap(bitmap);
                    file = StringUtils.compressImage(bitmap);
                }
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                sAvatar.setImageBitmap(bitmap);
            }
            if (file != null && file.exists()) {
                sHttpManager.uploadImages(AppSettingActivity.this, SPUtils.getToken(), file, this);
            }
        }
    }


    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "avatar":
                ResUpImageBean resUpImageBean = gson(response, ResUpImageBean.class);
                // On any code other than "200" the failure hint is shown, and sAvatar keeps the
                // local preview set in onActivityResult.
                if (!resUpImageBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, "头像修改失败", 2);
                    return;
                }
                glide(resUpImageBean.getResult().getAvatar(), sAvatar);
                XUtils.hintDialog(this, "头像修改成功", 1);
                break;
            // Account deletion. Once the server confirms it (code 200), this clears login state,
            // token, user id, level and travel status in s, plus the SPUtils token and phone. The
            // 1000 ms delay gives the toast time to show before every activity closes.
            case "logout":
                BaseBean logoutBean = gson(response, BaseBean.class);
                // Putting the literal first makes a null code count as a failure instead of
                // throwing.
                if (!"200".equals(logoutBean.getCode())) {
                    XUtils.hintDialog(this, "注销失败, " + logoutBean.getMsg(), 2);
                    return;
                }
                toast("注销并销户成功!");
                s.putBoolean("IS_LOGIN", false);
                s.putString("TOKEN", "");
                s.putString("USER_ID", "");
                s.putInt("USER_LEVEL", 0);
                s.putString("TRAVEL_STATUS", "");
                clearUserInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivityManager.AppExit();
                    }
                }, 1000);
                break;
            case "ali-info":
                setInfo(response);
                break;
        }
    }

    /**
     * Maps the user-info reply onto the screen. An empty account shows the unbound label. The
     * avatar is replaced only when the reply has one. The nickname falls back to the phone, so an
     * empty nick_name shows the phone number instead.
     */
    private void setInfo(Object response) {
        ResUserInfoBean resUserInfoBean = gson(response, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean result = resUserInfoBean.getResult();
        if (!resUserInfoBean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        ali_account = result.getAli_account();
        ali_name = result.getName();
        sAliNum.setTitleContent(isEmpty(ali_account) ? "未绑定" : ali_account);
        if (!isEmpty(result.getAvatar())) {
            glide(result.getAvatar(), sAvatar);
        }
        sNickName.setTitleContent(!isEmpty(result.getNick_name()) ? result.getNick_name() : result.getPhone());
    }


    @Override
    public void error(String error) {
        toast(error);
    }

    @Override
    public void image(List<String> images) {
        hideProgressDialog();
        sHttpManager.uploadImages(this, SPUtils.getToken(), images.get(0), this);
    }

    /**
     * Sticky subscription. An "ali_fresh" event triggers a new user-info request, and any other
     * tag is ignored.
     */
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        if (eventBean.getTag().equals("ali_fresh")) {
            sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
        }
    }


    @Override
    public void onSuccess(int code, String openId, String nick) {
        sAuthorize.setTitleContent("已授权");
        this.s.putBoolean("IS_ALI_LOGIN", true);
        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
        XUtils.hintDialog(this, "授权成功", 1);
    }

    @Override
    public void onFailure(int code, String msg) {
        toast(msg);
    }

    @Override
    public void onRightButtonClick(View view) {
        mLogoutDialog.show();
    }


    /**
     * Blanks the token and phone stored through SPUtils. Called after the server confirms account
     * deletion.
     */
    public void clearUserInfo() {
        SPUtils.saveToken("");
        SPUtils.savePhone("");
    }
}
