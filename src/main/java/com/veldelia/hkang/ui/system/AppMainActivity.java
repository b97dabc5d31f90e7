/*
 * Runs the main tabbed screen: a RadioGroup picks one fragment from mBaseFragments, and that
 * fragment is shown in sFrameLayout by hiding the previous one and then adding or showing the
 * next. Both the fragment list and the mapping from tab to index depend on the Constant.ON_LINE
 * flag in s. On each resume the screen checks the clipboard and asks the server for a notice
 * count, which is also refreshed when a "PUSH_NOTICE_RECEIVER" broadcast arrives. Responses set
 * the sMine badge or the tab labels, and leaving the app needs two back presses within 2000 ms.
 */
package com.veldelia.hkang.ui.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.SystemImageDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.bean.ResHasNoticeBean;
import com.veldelia.hkang.bean.ResRadioTextBean;
import com.veldelia.hkang.fragment.AppDoctorFragment;
import com.veldelia.hkang.fragment.AppHomeFragment;
import com.veldelia.hkang.fragment.AppMineFragment;
import com.veldelia.hkang.fragment.AppRefuelFragment;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.ClipUtils;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.radio.BadgeRadioButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

@Bind(layoutId = R.layout.activity_main)
public class AppMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnClickListener, ClipUtils.GetClipCallback, RxJavaCallBack {
    @BindView(R.id.sGroup)
    RadioGroup sGroup;
    @BindView(R.id.sVIP)
    BadgeRadioButton sVIP;
    @BindView(R.id.sMine)
    BadgeRadioButton sMine;
    @BindView(R.id.sFind)
    BadgeRadioButton sFind;
    @BindView(R.id.sHome)
    BadgeRadioButton sHome;

    /** 定义 */
    private List<Fragment> mBaseFragments;
    private Fragment oldFragment;
    private int position;
    private String clipText;

    /** 刷新消息 */
    private NoticeReceiver mReceiver;

    @Override
    public void initView() {
        hideTitleBar();
        WindowManager wm = this.getWindowManager();
        // The screen size is stored in static fields on MyApp.
        MyApp.width = wm.getDefaultDisplay().getWidth();
        MyApp.height = wm.getDefaultDisplay().getHeight();

        /** 页面加入集合  */
        mBaseFragments = new ArrayList<>();
        // With ON_LINE false the list is [Doctor, Refuel, Home, Mine] at indices 0 to 3; with it
        // true the list is [Refuel, Home, Mine], and onCheckedChanged shifts each tab's index by
        // one to match.
        if (!s.getBoolean(Constant.ON_LINE)) {
            mBaseFragments.add(new AppDoctorFragment());
            sHome.setVisibility(View.VISIBLE);
        }

        mBaseFragments.add(new AppRefuelFragment());
        mBaseFragments.add(new AppHomeFragment());
        mBaseFragments.add(new AppMineFragment());

        /** 通知 */
        mReceiver = new NoticeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PUSH_NOTICE_RECEIVER");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // main_on is true only between onResume and onPause, and onDestroy clears it again.
        s.putBoolean("main_on", true);
        // The clipboard is read in a runnable posted to the decor view rather than directly inside
        // onResume; the result comes back through execute.
        getWindow().getDecorView().post(() -> {
            ClipUtils.getClipData(this, this);
        });

        /** 有无新消息 */
        sHttpManager.hasNotice(this, SPUtils.getToken(), "has_notice", this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        s.putBoolean("main_on", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        s.putBoolean("main_on", false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        sGroup.setOnCheckedChangeListener(this);
        // Checking a button fires onCheckedChanged, so the listener has to be set first for the
        // starting tab's fragment to be shown.
        if (s.getBoolean(Constant.ON_LINE)) {
            sGroup.check(R.id.sVIP);
        } else {
            sGroup.check(R.id.sHome);
        }

        /** 设置文本 */
        sHttpManager.getRadioText(this, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.sHome:
                // When ON_LINE is true, position keeps its previous value, so the switch below
                // picks the same fragment it picked before.
                if (!s.getBoolean(Constant.ON_LINE)) {
                    setPosition(0);
                    ImmersionBar.with(this).statusBarColor(R.color.trans).statusBarDarkFont(true).init();
                }
                break;
            case R.id.sFind:
                // With ON_LINE true the index is 1, which is AppHomeFragment in [Refuel, Home,
                // Mine]; with it false the index is 2, the same fragment placed after
                // AppDoctorFragment.
                setPosition(s.getBoolean(Constant.ON_LINE) ? 1 : 2);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.sMine:
                // Only when an access token exists does selecting Mine also send updatetBorder,
                // carrying the token and the sessionkey, before the fragment switch.
                if (!isEmpty(SPUtils.getAccessToken())) {
                    BaseParameter parameter = BaseParameter.getHashMap();
                    Observable<BaseBean> observable = RtRxOkHttp.getApiService().updatetBorder(parameter);
                    parameter.put("token", SPUtils.getToken());
                    parameter.put("sessionkey", SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(this, observable, null, 100);
                }
                setPosition(s.getBoolean(Constant.ON_LINE) ? 2 : 3);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(false)
                        .init();
                break;
            case R.id.sVIP:
                setPosition(s.getBoolean(Constant.ON_LINE) ? 0 : 1);
                ImmersionBar.with(this)
                        .statusBarColor(R.color.trans)
                        .statusBarDarkFont(true)
                        .init();
                break;
        }

        // Runs after every case, using whatever position the case left.
        switchFragment(oldFragment, getFragment());
    }

    /**
     * 设置位置
     */
    private void setPosition(int position) {
        this.position = position;
    }


    /**
     * 得到具体的 fragment
     */
    private Fragment getFragment() {
        return mBaseFragments.get(position);
    }

    /**
     * 动态切换 fragment
     * @param from 父 fragment
     * @param to 切换的 fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Picking the current fragment again does nothing. A fragment is added the first time and
        // only shown afterwards, so hidden fragments stay in the manager; from is null only on the
        // first switch.
        if (from != to) {
            // oldFragment is updated before the commit, so the next switch hides this fragment.
            this.oldFragment = to;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!to.isAdded()) {
                // 先判断是否被add过.
                // 隐藏当前的fragment,add下一个到Activity中.
                if (from != null) {
                    ft.hide(from);
                }

                ft.add(R.id.sFrameLayout, to).commit(); // 隐藏当前的fragment,add下一个到Activity中.
            } else {
                // 隐藏当前的fragment,显示下一个
                if (from != null) {
                    ft.hide(from);
                }
                ft.show(to).commit();
            }
        }
    }

    /**
     * 把权限的结果交给 fragment 处理 , 解决 Fragment 无法获取权限的回调的问题
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求的结构
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to every non-null fragment the manager holds, not only the visible
        // one.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * While this is true, the next back press only shows the hint; mHandler sets it back to true.
     */
    private boolean showExitHint = true;
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press within 2000 ms only shows a hint; a second press before the handler
        // resets showExitHint falls through to the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showExitHint) {
                toast("再点击一次, 退出当前应用");
                showExitHint = false;
                // handleMessage resets the flag for any message, so the value 1 is not examined.
                mHandler.sendEmptyMessageDelayed(1, 2000);
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /** 用于控制连按两次返回键退出程序 */
    private Handler mHandler = new Handler() {
        // Any message restores the hint, and the only message sent is the delayed one from
        // onKeyUp.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showExitHint = true;
        }
    };

    /**
     * 广播刷新通知
     */
    public class NoticeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with no action makes requireNonNull throw. Only "PUSH_NOTICE_RECEIVER"
            // refetches the notice count, using the same "has_notice" tag as onResume.
            String action = Objects.requireNonNull(intent.getAction());
            switch (action) {
                case "PUSH_NOTICE_RECEIVER":
                    sHttpManager.hasNotice(AppMainActivity.this, SPUtils.getToken(), "has_notice", AppMainActivity.this);
                    break;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button posts the clipboard text as a sticky event along with "1", then
        // opens AppListActivity; both buttons dismiss the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            postSticky(null, clipText, "1");
            goTo(AppListActivity.class);
        }
        dialog.dismiss();
    }

    @Override
    public void execute(String content) {
        clipText = content;
        // Empty text, or text of five characters or fewer, is ignored; for example "abcdef", with
        // six characters, brings up the search dialog.
        if (!isEmpty(clipText) && clipText.length() > 5) {
            new SystemImageDialog.Builder(this)
                    .setCancel(false)
                    .setMessage(clipText)
                    .setNegativeButton("取消", this)
                    .setPositiveButton("去搜索", this)
                    .create()
                    .show();
        }
    }

    @Override
    public void response(Object o, String method) {
       // Every method tag except "radio_text" falls to default, so has_notice replies and any
       // other tag go to setNotice.
       switch (method) {
           default:
               setNotice(o);
               break;
           case "radio_text":
               showLog(o.toString());
               ResRadioTextBean bean = gson(o, ResRadioTextBean.class);
               // Labels are set only for code 200. The result is read by index 0 to 3 as Home,
               // VIP, Find and Mine, so it must hold at least four entries.
               if (bean.getCode() != 200) return;
               List<String> result = bean.getResult();
               sHome.setText(result.get(0));
               sVIP.setText(result.get(1));
               sFind.setText(result.get(2));
               sMine.setText(result.get(3));
               break;
       }
    }

    /**
     * Failed requests are ignored on this screen.
     */
    @Override
    public void error(String info) {
    }

    /** 有无新消息 */
    private void setNotice(Object o) {
        ResHasNoticeBean bean = gson(o, ResHasNoticeBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        // A non-numeric doctor_notict throws NumberFormatException here, before the badge is
        // touched.
        int number = Integer.parseInt(bean.getResult().getDoctor_notict());
        sMine.setBadgeShowShadow(false);
        sMine.setBadgeOffY(-5);
        // A count of 0 is passed on as -1, while any other count is passed unchanged; for example
        // 3 passes 3.
        sMine.setBadgeNumber(number == 0 ? - 1 : number);
    }
}
