/*
 * A user-account fragment that shows profile, balances, a grid of menu items and notice badges,
 * and routes taps to other screens. initView builds the two center dialogs and registers a
 * broadcast receiver, and initListener then wires their buttons and the page views to onClick.
 * onResume (also run by pull-to-refresh) sends the server requests. Every reply comes back through
 * response, which picks a setX method by tag and then closes the refresh header. The setX methods
 * share state that later clicks read: infoAdapter, doctorNotice, androidBean and tel. The receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.veldelia.hkang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.widget.CircleImageView;
import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MineInfoAdapter;
import com.veldelia.hkang.alipay.AliManage;
import com.veldelia.hkang.bean.PhoneBean;
import com.veldelia.hkang.bean.ResAccountBean;
import com.veldelia.hkang.bean.ResHasNoticeBean;
import com.veldelia.hkang.bean.ResMineCateBean;
import com.veldelia.hkang.bean.ResUpDialogBean;
import com.veldelia.hkang.bean.ResUserInfoBean;
import com.veldelia.hkang.ui.doctor.AppAskListActivity;
import com.veldelia.hkang.ui.doctor.AppSelectDossierActivity;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.ui.mine.AppInviteActivity;
import com.veldelia.hkang.ui.mine.AppMarketActivity;
import com.veldelia.hkang.ui.mine.AppNotificationActivity;
import com.veldelia.hkang.ui.mine.AppOrderActivity;
import com.veldelia.hkang.ui.mine.AppWithdrawActivity;
import com.veldelia.hkang.ui.system.AppLoginActivity;
import com.veldelia.hkang.ui.system.AppNewVipActivity;
import com.veldelia.hkang.ui.system.AppSettingActivity;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.ui.web.AppWebActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.Utility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click, network-callback, refresh and menu-item listener, so every handler is a
 * method of this class and branches on view id, reply tag or item type.
 */
public class AppMineFragment extends BaseFragment implements View.OnClickListener, RxJavaCallBack, OnRefreshListener, Api.OnAppItemWithTypeClickListener {

    @BindView(R.id.mNotice)
    RelativeLayout mNotice;
    @BindView(R.id.mNoticeHint)
    ImageView mNoticeHint;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.sAccount1)
    TextView sAccount1;
    @BindView(R.id.sAccount2)
    TextView sAccount2;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.sLogin)
    TextView sLogin;
    @BindView(R.id.sHint)
    TextView sHint;
    @BindView(R.id.mValidity)
    TextView mValidity;
    @BindView(R.id.sVIP)
    ImageView sVIP;
    @BindView(R.id.sAccount3)
    TextView sAccount3;
    @BindView(R.id.sAccount4)
    TextView sAccount4;
    @BindView(R.id.sAccount5)
    TextView sAccount5;
    @BindView(R.id.sWithdraw1)
    LinearLayout sWithdraw1;
    @BindView(R.id.sWithdraw2)
    LinearLayout sWithdraw2;

    @BindView(R.id.mEarnings1)
    LinearLayout mEarnings1;
    @BindView(R.id.mEarnings2)
    LinearLayout mEarnings2;

    @BindView(R.id.sEarnings)
    LinearLayout sEarnings;

    @BindView(R.id.mEarningsLayout)
    LinearLayout mEarningsLayout;
    @BindView(R.id.sLoginLayout)
    LinearLayout sLoginLayout;
    @BindView(R.id.sMineInfoLayout)
    RelativeLayout sMineInfoLayout;
    /**
     * Stays null until setCate handles a menu reply with code 200; setNotice checks for that
     * before using it.
     */
    private MineInfoAdapter infoAdapter;
    /**
     * Written by setNotice and read by setCate, so the grid badge is right whichever of the two
     * replies arrives first.
     */
    private boolean doctorNotice;
    private XDialog dialog;
    private NoticeReceiver mReceiver;
    /**
     * Read once in initView and sent with every menu request from onResume.
     */
    private String versionName;

    /**
     * These views live inside the mUp dialog, not the fragment layout, so they are looked up by
     * hand in initView rather than bound.
     */
    private ImageView mImg1, mImg2;
    private LinearLayout mNewUserLayout;
    private TextView mBtn1, mBtn2, mBtn3;

    private XDialog mUp;
    /**
     * Set only by setUpDialog; onClick posts it as a sticky event before opening
     * AppNewVipActivity.
     */
    private ResUpDialogBean.ResultBean.AndroidBean androidBean;
    /**
     * Starts empty and is filled only by a successful phone reply; the call dialog's confirm
     * button dials whatever it holds.
     */
    private String tel = "";
    @BindView(R.id.mLevel)
    TextView mLevel;
    @BindView(R.id.mRenew)
    TextView mRenew;

    @Override
    protected void initView() {
        // Both dialogs are created here because initListener attaches click handlers to their
        // buttons and would find nothing to wire before this runs.
        supportToolBar(mToolbar);
        dialog = mDialogManager.center(getActivity(), R.layout.app_system_dialog);
        mReceiver = new NoticeReceiver();
        IntentFilter filter = new IntentFilter();
        // The action string must match the case in NoticeReceiver.onReceive, or the broadcast is
        // received and ignored.
        filter.addAction("PUSH_NOTICE_RECEIVER");
        Objects.requireNonNull(getActivity()).registerReceiver(mReceiver, filter);
        versionName = AppVersionUtils.getVerName(getActivity());

        mUp = mDialogManager.center(getActivity(), R.layout.ui_up_vip_dialog);
        mImg1 = mUp.getView(R.id.mImg1);
        mImg2 = mUp.getView(R.id.mImg2);
        mNewUserLayout = mUp.getView(R.id.mNewUserLayout);
        mBtn1 = mUp.getView(R.id.mBtn1);
        mBtn2 = mUp.getView(R.id.mBtn2);
        mBtn3 = mUp.getView(R.id.mBtn3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume and onCreateAnimation, this keeps the "user_center" flag true
        // only while the page is shown; pausing always clears it.
        saveStatus(false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An enter transition sets the flag and an exit transition clears it, so it also follows
        // fragment switches that never pause the activity.
        saveStatus(enter);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void saveStatus(boolean status) {
        s.putBoolean("user_center", status);
    }

    @Override
    protected void initListener() {
        sVIP.setOnClickListener(this);
        sAvatar.setOnClickListener(this);
        sLoginLayout.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        mRenew.setOnClickListener(this);
        sRefreshLayout.setOnRefreshListener(this);

        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);

        sWithdraw1.setOnClickListener(this);
        sWithdraw2.setOnClickListener(this);

        // The dialog buttons share onClick, so their ids must stay distinct from the page view ids
        // handled in the same switch.
        mUp.setOnClickListener(R.id.mDialogClose, this);
        dialog.setOnClickListener(R.id.cancel_dialog, this);
        dialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        saveStatus(true);
        // Each resume and each pull-to-refresh sends all four requests again, and their replies
        // arrive in any order through response.
        sHttpManager.mineCate(getActivity(), SPUtils.getToken(), versionName, this);
        sHttpManager.upDialog(getActivity(), SPUtils.getToken(), this);
        sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", this);
        sHttpManager.userInfo(getActivity(), SPUtils.getToken(), "user-info", this);
        // The logged-out branch shows the login row and resets only the first two balance fields;
        // the account request is sent only when a token is stored.
        if (isEmpty(s.getString("TOKEN"))) {
            sMineInfoLayout.setVisibility(View.GONE);
            sLoginLayout.setVisibility(View.VISIBLE);
            sAccount1.setText("0");
            sAccount2.setText("0");

        } else {
            sMineInfoLayout.setVisibility(View.VISIBLE);
            sLoginLayout.setVisibility(View.GONE);
            sHttpManager.getAccount(getActivity(), SPUtils.getToken(), this);
        }
    }

    @Override
    public void initData() {
        // The support phone is fetched once per view setup, not on each resume, so tel and the
        // dialog message stay as first loaded.
        sHttpManager.getPhone(getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        // The login check runs before the id switch, so without a token every tap, even the dialog
        // close button, opens the login screen.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            switch (v.getId()) {
                case R.id.mBtn1:
                case R.id.mBtn3:
                case R.id.mRenew:
                    // When the ON_LINE flag is false, the new-VIP page opens with the upgrade data
                    // and the dialog closes; when it is true, the activation page opens instead.
                    if (!s.getBoolean(Constant.ON_LINE)) {
                        postSticky(androidBean);
                        goTo(AppNewVipActivity.class);
                        mUp.dismiss();
                    } else
                        goTo(AppActivateActivity.class);
                    break;
                case R.id.mBtn2:
                    postSticky(null, "NEW_USER");
                    goTo(AppUpVIPActivity.class);
                    mUp.dismiss();
                    break;
                case R.id.mDialogClose:
                    mUp.dismiss();
                    break;
                case R.id.sAvatar:
                    goTo(AppSettingActivity.class);
                    break;
                case R.id.sLoginLayout:
                    postSticky(null, "", "un_new_main");
                    goToFromBottom(AppLoginActivity.class);
                    break;
                case R.id.mNotice:
                    goTo(AppNotificationActivity.class);
                    break;
                case R.id.sVIP:
                    // The same flag decides whether the VIP badge opens the upgrade dialog or goes
                    // straight to activation.
                    if (!s.getBoolean(Constant.ON_LINE)) {
                        mUp.show();
                    } else
                        goTo(AppActivateActivity.class);
                    break;
                case R.id.cancel_dialog:
                    dialog.dismiss();
                    break;
                case R.id.confirm_dialog:
                    dialog.dismiss();
                    // This dialog is shown only from permissionSuccess, so the call is attempted
                    // only after the call permission was granted.
                    Utility.makePhone(getActivity(), tel);
                    break;
                case R.id.sWithdraw1:
                    // The two withdraw entries open the same screen and differ only in the sticky
                    // value posted first, "13" or "4".
                    postSticky(null, "13");
                    goTo(AppWithdrawActivity.class);
                    break;
                case R.id.sWithdraw2:
                    postSticky(null, "4");
                    goTo(AppWithdrawActivity.class);
                    break;
            }
        }
    }

    @Override
    public void response(Object o, String tag) {
        switch (tag) {
            case "user-info":
                setUserInfo(o);
                break;
            case "account":
                setAccount(o);
                break;
            case "cate":
                setCate(o);
                break;
            case "has_notice":
                setNotice(o);
                break;
            case "up_dialog":
                setUpDialog(o);
                break;
            case "get_phone":
                setPhone(o);
                break;
        }
        // Runs after every reply, matched tag or not, so one finished request ends the
        // pull-to-refresh spinner even while others are pending.
        sRefreshLayout.closeHeaderOrFooter();
    }

    private void setPhone(Object o) {
        PhoneBean phoneBean = gson(o, PhoneBean.class);
        // The code is compared as a string here, while setCate compares its code as an int.
        if (phoneBean.getCode().equals("200")) {
            tel = phoneBean.getResult().getTel();
            dialog.setText(R.id.reminder_message, phoneBean.getResult().getMsg());
        }
    }

    /**
     * The adapter is created only here; it takes the doctor-notice state setNotice kept if that
     * reply came first. A non-200 code leaves the previous grid in place.
     */
    private void setCate(Object o) {
        ResMineCateBean mineCateBean = gson(o, ResMineCateBean.class);
        if (mineCateBean.getCode() != 200)
            return;
        List<ResMineCateBean.ResultBean> list = mineCateBean.getResult();
        infoAdapter = new MineInfoAdapter(getActivity(), list, R.layout.ui_mine_info_item_layout);
        infoAdapter.hasNotice(doctorNotice);
        sInfoList.setAdapter(infoAdapter);
        infoAdapter.setOnAppItemWithTypeClickListener(this);
    }

    @BindView(R.id.sInfoList)
    XGridView sInfoList;

    private void setUpDialog(Object o) {
        ResUpDialogBean upDialogBean = gson(o, ResUpDialogBean.class);
        // Unlike the other handlers, this one reads the result without checking the reply code.
        androidBean = upDialogBean.getResult().getAndroid();
        glide(androidBean.getIcon_1(), mImg1);
        glide(androidBean.getIcon_2(), mImg2);
        mBtn1.setText(androidBean.getUp());
        mBtn2.setText(androidBean.getTest());
        // mBtn1 and mBtn3 get the same label and share one click branch; which one the user sees
        // depends on show below.
        mBtn3.setText(androidBean.getUp());
        int show = androidBean.getShow();
        // show == 1 reveals the new-user layout (with mBtn1 and mBtn2) and hides mBtn3; any other
        // value, such as 0, does the reverse.
        mNewUserLayout.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
        mBtn3.setVisibility(show == 1 ? View.GONE : View.VISIBLE);
    }

    private void setNotice(Object o) {
        ResHasNoticeBean hasNoticeBean = gson(o, ResHasNoticeBean.class);
        if (!hasNoticeBean.getCode().equals("200")) {
            toast(hasNoticeBean.getMsg());
        } else {
            if (hasNoticeBean.getResult() != null) {
                // Both counts arrive as strings and are parsed here; for example "3" and "0" show
                // the system dot and set doctorNotice false.
                int system = Integer.parseInt(hasNoticeBean.getResult().getSystem_notict());
                mNoticeHint.setVisibility(system > 0 ? View.VISIBLE : View.GONE);
                int doctor = Integer.parseInt(hasNoticeBean.getResult().getDoctor_notict());
                // If the result is null, doctorNotice keeps its earlier value, and the adapter
                // below is still refreshed with it.
                doctorNotice = doctor > 0;
            }
            // Before the menu reply there is no adapter yet; setCate applies doctorNotice.
            if (infoAdapter != null) {
                infoAdapter.hasNotice(doctorNotice);
                infoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setUserInfo(Object o) {
        ResUserInfoBean userInfoBean = gson(o, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean infoBean = userInfoBean.getResult();
        if (!userInfoBean.getCode().equals("200")) {
            toast("信息获取失败");
        } else {
            // These values are cached in s so other screens can read the user's new-user state and
            // level without another request.
            s.putString("NEW_USER", String.valueOf(infoBean.getIs_new()));
            s.putInt("USER_LEVEL", infoBean.getLevel());
            // For example, "2" shows only the first earnings row and "3" hides both; any other
            // value leaves both rows as they were.
            switch (infoBean.getGive_money()) {
                case "1":
                    mEarnings1.setVisibility(View.VISIBLE);
                    mEarnings2.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mEarnings1.setVisibility(View.VISIBLE);
                    mEarnings2.setVisibility(View.GONE);
                    break;
                case "3":
                    mEarnings1.setVisibility(View.GONE);
                    mEarnings2.setVisibility(View.GONE);
                    break;
            }
            // Shows the nickname, and falls back to the phone number only when the nickname is
            // empty.
            mPhone.setText(isEmpty(infoBean.getNick_name()) ? infoBean.getPhone() : infoBean.getNick_name());
            mLevel.setText("级别：" + infoBean.getGrade_name());

            // Level 1 gets the upgrade prompt and the VIP badge. Every other level gets the member
            // text and no badge, and only level 2 also sees the renew button.
            if (infoBean.getLevel() == 1) {
                sHint.setText("开通VIP会员  |  享更多专属特权");
                sVIP.setVisibility(View.VISIBLE);
            } else {
                sHint.setText("VIP至尊会员  |  尊享特权一折起 >");
                sVIP.setVisibility(View.GONE);
            }
            mRenew.setVisibility(infoBean.getLevel() == 2 ? View.VISIBLE : View.GONE);


            // This reads USER_LEVEL, which was written from this same reply above, so it matches
            // infoBean.getLevel(). At level 2 with an empty end time, mValidity keeps its previous
            // state.
            switch (s.getInt("USER_LEVEL")) {
                case 1:
                    mValidity.setVisibility(View.GONE);
                    break;
                case 2:
                    if (!isEmpty(infoBean.getEnd_time())) {
                        mValidity.setVisibility(View.VISIBLE);
                        mValidity.setText("有效期: " + infoBean.getEnd_time());
                    }
                    break;
                default:
                    mValidity.setVisibility(View.GONE);
                    break;
            }
            // Only a non-empty avatar URL is cached under "AVATAR"; otherwise the default drawable
            // is shown and the old cached value stays.
            if (!isEmpty(infoBean.getAvatar())) {
                s.putString("AVATAR", infoBean.getAvatar());
                glide(infoBean.getAvatar(), sAvatar);
            } else {
                glide(R.drawable.icon_default_avatar, sAvatar);
            }
        }
    }

    private void setAccount(Object o) {
        ResAccountBean accountBean = gson(o, ResAccountBean.class);
        if (!accountBean.getCode().equals("200")) {
            // response closes the header again after this returns, so the failure path ends the
            // refresh either way.
            sRefreshLayout.closeHeaderOrFooter();
            toast(accountBean.getMsg());
        } else {
            ResAccountBean.ResultBean accountBeanResult = accountBean.getResult();
            // The five labels are filled directly from the result strings, with no formatting.
            sAccount1.setText(accountBeanResult.getDbalance());
            sAccount2.setText(accountBeanResult.getTotalbalance());
            sAccount3.setText(accountBeanResult.getBuy_balance());
            sAccount4.setText(accountBeanResult.getBuy_dbalance());
            sAccount5.setText(accountBeanResult.getBuy_totalbalance());
        }
    }

    @Override
    public void error(String error) {
        // Network failures do not pass through response, so the refresh header must be closed here
        // too.
        sRefreshLayout.closeHeaderOrFooter();
        toast(error);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh reuses onResume's request batch instead of waiting for a real lifecycle event,
        // which also sets the "user_center" flag to true again.
        onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.we_fragment;
    }


    @Override
    protected void permissionSuccess(int requestCode) {
        // 1001 is the code that the "一键客服" menu item sends with its call-permission request, so a
        // grant opens the call dialog.
        if (requestCode == 1001) {
            dialog.show();
        }
    }

    @Override
    public void onAppItemClick(int position, String type) {
        // The menu grid has its own login gate, separate from onClick's, so a logged-out tap on
        // any item leads to the login screen.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            // Items are matched by their display label from the server menu, so a renamed label or
            // an unlisted one does nothing.
            switch (type) {
                case "设置":
                case "我的设置":
                    goTo(AppSettingActivity.class);
                    break;
                case "帮助中心":
                    AppWebActivity.openMain(getActivity(), "常见问题", "http://hksh.example/html/help.html");
                    break;
                case "一键客服":
                    requestPermission(AppConstant.CALL_PERMISSIONS, 1001);
                    break;
                case "我的订单":
                    goOrder();
                    break;
                case "我的档案":
                    postSticky(null, "should_open");
                    goTo(AppSelectDossierActivity.class);
                    break;
                case "我的咨询":
                    goTo(AppAskListActivity.class);
                    break;
                case "我的推广码":
                    goTo(AppInviteActivity.class);
                    break;
                case "我的申请":
                    // The apply page gets the stored USER_ID appended as its uid query parameter.
                    AppWebActivity.openMain(getActivity(), "申请合伙人", "http://hksh.example/app/mobile/apply_partner?uid=" + s.getString("USER_ID"));
                    break;
                case "我的邀请":
                    goTo(AppMarketActivity.class);
                    break;
            }
        }
    }

    private void goOrder() {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            postSticky(null, "", "un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            // The order page opens only when both the IS_ALI_LOGIN flag and the access token are
            // present; missing either one starts the login flow instead.
            if (!s.getBoolean("IS_ALI_LOGIN") || TextUtils.isEmpty(SPUtils.getAccessToken())) {
                AliManage.aliLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String openId, String nick) {
                        // A successful login stores the flag and token and reports the token to
                        // the server. It does not open the order page, so a later tap does that
                        // once both values are set.
                        s.putBoolean("IS_ALI_LOGIN", true);
                        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                        sHttpManager.updateBorder(getActivity(), SPUtils.getToken(), SPUtils.getAccessToken(), AppMineFragment.this);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Hides a progress dialog and shows a toast, and the stored flag and token
                        // are left as they were.
                        hideProgressDialog();
                        toast("淘宝授权失败");
                    }
                });
            } else
                startActivity(new Intent(getContext(), AppOrderActivity.class));
        }
    }

    /**
     * An inner, non-static class so it can use the fragment's HTTP manager and pass the fragment
     * as the reply callback. Only the push-notice action triggers a fresh badge request, and a
     * missing action throws.
     */
    public class NoticeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (Objects.requireNonNull(intent.getAction())) {
                case "PUSH_NOTICE_RECEIVER":
                    sHttpManager.hasNotice(getActivity(), SPUtils.getToken(), "has_notice", AppMineFragment.this);
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; both use the hosting activity, so the receiver
        // lives from view setup until the fragment is destroyed.
        Objects.requireNonNull(getActivity()).unregisterReceiver(mReceiver);
    }
}
