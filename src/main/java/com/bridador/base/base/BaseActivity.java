/*
 * Provides a common screen shell that subclasses render inside. onCreate sets the shared layout,
 * wires shared singletons and the stored token, then initBaseView looks up the title bar, in-page
 * toast strip, refresh layout and content frame. If the subclass carries a Bind annotation,
 * initBaseView also inflates that layout into the frame and optionally binds ButterKnife.
 * Status-bar styling follows, and only then are the subclass hooks initView, initListener and
 * initData called, in that order. Permission requests report through permissionSuccess and
 * permissionFail, keyed by the last request code, and onDestroy releases EventBus, ImmersionBar
 * and ButterKnife state.
 */
package com.bridador.base.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.ActivityManager;
import com.bridador.base.manager.DialogManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.manager.UserManager;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.HintDialog;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.parfoismeng.slidebacklib.SlideBack;
import com.parfoismeng.slidebacklib.callback.SlideBackCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yinglan.keyboard.HideUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected FrameLayout mBaseBack;
    protected TextView mTitleText;
    protected TextView mRightText;
    protected FrameLayout mRight;
    private Toolbar mToolBar;
    protected View mTitleBarLine;
    protected Bundle mSavedInstanceState;
    protected HttpManager sHttpManager;
    /**
     * Read from SharedManager once in onCreate and not reassigned in this class, so a token saved
     * after this screen opened is not seen until the activity is created again.
     */
    protected String TOKEN = "";
    protected SharedManager s;
    protected FrameLayout mBaseFrameLayout;
    protected LinearLayout mToast;
    protected TextView mToastText;
    protected ProgressDialog mProgressDialog;
    private RelativeLayout mTitleBar;
    protected DialogManager mDialogManager;
    private InputMethodManager imm;
    private Unbinder binder;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Stays null until setOnRightButtonClickListener is called; the right-area click handler reads
     * it at click time and does nothing while it is null.
     */
    private Api.OnRightButtonClickListener onRightButtonClickListener;
    protected Gson mGson;
    protected EventBean bean;
    protected ActivityManager mActivityManager;

    public void setOnRightButtonClickListener(Api.OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // The shell layout must be in place before initBaseView, whose findViewById calls would
        // otherwise return null and fail at the first setOnClickListener.
        setContentView(R.layout.app_base_activity);
        HideUtil.init(this);
        slideBack();
        sHttpManager = HttpManager.getInstance();
        s = SharedManager.getInstance(this);
        mActivityManager = ActivityManager.getInstance();
        // Registers this screen with the shared ActivityManager singleton each time an instance is
        // created.
        mActivityManager.addActivity(this);
        mDialogManager = DialogManager.getInstance(this);
        TOKEN = s.getString(AppConstant.TOKEN);
        mGson = UserManager.getGson();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Base views and any Bind layout are set up before the subclass hooks, so initView can
        // already use mBaseFrameLayout, the title views and ButterKnife-bound fields.
        initBaseView();
        initBaseData();
        // Dark status-bar icons, the R.color.trans resource on the navigation bar at full alpha,
        // and no full-screen mode.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.trans).navigationBarAlpha(1.0f).fullScreen(false).init();
        // Hands the toolbar to ImmersionBar so it is offset for the status bar; this depends on
        // mToolBar having been found in initBaseView above.
        ImmersionBar.setTitleBar(this, mToolBar);
        initView();
        initListener();
        initData();
    }

    /**
     * Swipe-back is enabled on every screen except the main screen,
     * <package>.ui.system.AppMainActivity. A swipe acts exactly like a back press.
     */
    private void slideBack() {
        // The expected name is built from getPackageName(), so with application id com.example the
        // main screen must be com.example.ui.system.AppMainActivity; every other name gets
        // swipe-back.
        if (!(AppUtils.getActivityName(this).equals(getPackageName() + ".ui.system.AppMainActivity"))) {
            SlideBack.with(this).haveScroll(true).callBack(new SlideBackCallBack() {
                @Override
                public void onSlideBack() {
                    onBackPressed();
                }
            })
                    .register();
        }
    }

    /**
     * Subclass hooks called from onCreate after the shell and status bar are ready; initView runs
     * before initListener, which runs before initData.
     */
    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    private void initBaseView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mBaseBack = findViewById(R.id.mBaseBack);
        mToast = findViewById(R.id.mToast);
        mRight = findViewById(R.id.mRight);
        mToastText = findViewById(R.id.toast);
        mToolBar = findViewById(R.id.mToolBar);
        mTitleBar = findViewById(R.id.mTitleBar);
        mTitleText = findViewById(R.id.mTitleText);
        mRightText = findViewById(R.id.mRightText);
        mTitleBarLine = findViewById(R.id.mTitleBarLine);
        mBaseFrameLayout = findViewById(R.id.mBaseFrameLayout);
        // The back arrow goes through onBackPressed, so it gets the same keyboard hiding,
        // left-slide animation and finish as the back key and the swipe gesture.
        mBaseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(view);
                }
            }
        });
        // Runs last so mBaseFrameLayout is already looked up when the Bind layout is added to it.
        bindView();
    }

    /**
     * Pull-to-refresh, load-more and auto load-more all start disabled on the shell's refresh
     * layout; a subclass that wants them must enable them after this runs, for example in
     * initView.
     */
    private void initBaseData() {
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * No-op hooks for subclasses; permissionSuccess is called both when everything was already
     * granted and after a fully granted dialog result, permissionFail only after a dialog result
     * that fails verification.
     */
    protected void permissionSuccess(int requestCode) {
    }

    protected void permissionFail(int requestCode) {
    }

    /**
     * For subclasses without a Bind annotation; each call adds another full-size child to the
     * content frame, so two calls stack one view over the other.
     */
    protected void addView(View view) {
        mBaseFrameLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void bindView() {
        // Read from the runtime subclass, so the annotation on the concrete screen decides what is
        // inflated; with none, the frame stays empty until addView is used.
        Bind annotation = getClass().getAnnotation(Bind.class);
        if (annotation != null) {
            addContentView(annotation.layoutId());
            // ButterKnife binds after inflation so the annotated views exist; the Unbinder is kept
            // for onDestroy.
            if (annotation.bindToButterKnife()) {
                binder = ButterKnife.bind(this);
            }

        }
    }

    private void addContentView(int layoutId) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are dropped and
        // replaced by match-parent on both axes.
        mBaseFrameLayout.addView(getLayoutInflater().inflate(layoutId, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Colours both the toolbar and the surrounding title bar, whereas setToolBarResource changes
     * only the toolbar background.
     */
    protected void setToolBarColor(int color) {
        mToolBar.setBackgroundColor(color);
        mTitleBar.setBackgroundColor(color);
    }

    protected void setToolBarResource(int resource) {
        mToolBar.setBackgroundResource(resource);
    }

    protected void setTitleText(String text) {
        mTitleText.setText(text);
    }

    protected void setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * Setting text also makes the right area visible, so no separate show call is needed before it
     * can be clicked.
     */
    protected void setRightText(String text) {
        mRight.setVisibility(View.VISIBLE);
        mRightText.setText(text);
    }

    /**
     * Returns the trimmed text, e.g. " Save " comes back as "Save".
     */
    protected String getRightText() {
        return getText(mRightText);
    }

    protected void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    protected void hideTitleText() {
        mTitleText.setVisibility(View.GONE);
    }

    /**
     * Hides the toolbar and the divider line; mTitleBar keeps its visibility.
     */
    protected void hideTitleBar() {
        mToolBar.setVisibility(View.GONE);
        hideTitleBarLine();
    }

    protected void hideTitleBarLine() {
        mTitleBarLine.setVisibility(View.GONE);
    }

    /**
     * onDestroy unregisters only this activity, so any other object passed here stays registered
     * after the screen is destroyed.
     */
    protected void initEventBus(Context object) {
        EventBus.getDefault().register(object);
    }

    protected void showLog(String content) {
        Log.e("----------com.bridador.base--------", content);
    }

    /**
     * Shows the message in the in-layout strip, not a system toast, then hides and clears it after
     * the delay of HandlerUtils.postDelayed's one-argument form; each call posts its own hide, so
     * a hide from an earlier call can also remove a newer message.
     */
    protected void showToast(String message) {
        mToast.setVisibility(View.VISIBLE);
        mToastText.setText(message);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToast.setVisibility(View.GONE);
                mToastText.setText("");
            }
        });

    }

    protected boolean isEmpty(String parameters) {
        return TextUtils.isEmpty(parameters);
    }

    /**
     * Sticky posting keeps the last EventBean on EventBus, so a subscriber registered after this
     * call, such as the next screen, still receives it.
     */
    protected void postSticky(Object data) {
        EventBus.getDefault().postSticky(new EventBean(data));
    }

    protected void postSticky(Object data, String code) {
        EventBus.getDefault().postSticky(new EventBean(data, code));
    }

    /**
     * Arguments go to EventBean in the order data, code, msg; BaseFragment's three-argument form
     * names them data, msg, code.
     */
    protected void postSticky(Object data, String code, String msg) {
        EventBus.getDefault().postSticky(new EventBean(data, code, msg));
    }

    /**
     * Opens clazz over this screen with a slide-in-from-right animation; this activity is not
     * finished.
     */
    protected void goTo(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }

    protected void goTo(Class clazz, String key, int valueInt) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(key, valueInt);
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    /**
     * Unlike goTo, plays the left-slide animation and finishes this screen; no intent flags are
     * set, so whether an existing instance of clazz is reused depends on its launch mode.
     */
    protected void backTo(Class clazz) {
        startActivity(new Intent(this, clazz));
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    protected void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    protected void supportToolBar(Toolbar toolbar) {
        ImmersionBar.setTitleBar(this, toolbar);
    }

    protected void glide(String url, ImageView iv) {
        Glide.with(this).load(url).into(iv);
    }

    protected void glide(int resourceId, ImageView iv) {
        Glide.with(this).load(resourceId).into(iv);
    }

    protected <T> T gson(Object val, Class<T> parameters) {
        // val is turned into text with String.valueOf first, so a null val becomes "null" and Gson
        // returns null.
        return mGson.fromJson(String.valueOf(val), parameters);
    }

    protected void finishFreshOrLoad(SmartRefreshLayout layout) {
        layout.closeHeaderOrFooter();
    }

    /**
     * Holds only the most recent request code; if two requests overlap, a result for the older
     * code fails the equality check below and neither hook is called for it.
     */
    private int REQUEST_CODE_PERMISSION;

    public void requestPermission(String[] permissions, int requestCode) {
        REQUEST_CODE_PERMISSION = requestCode;
        // When every permission is already granted the success hook runs at once with no system
        // dialog; otherwise only the denied ones are requested.
        if (PermissionUtils.checkPermissions(this, permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = PermissionUtils.getDeniedPermissions(this, permissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }

    /**
     * The positive button opens this app's system details page through a package: URI; the
     * negative button only closes the dialog.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(this).setTitle("提示信息").setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Any TextView, EditText included, yields its trimmed text; a null or non-text view yields an
     * empty string.
     */
    protected String getText(View view) {
        String content = "";
        if (view instanceof TextView) {
            if (view instanceof android.widget.EditText) {
                content = ((android.widget.EditText) view).getText().toString().trim();
            } else {
                content = ((TextView) view).getText().toString().trim();
            }
        }
        return content;
    }

    protected void hideSoftKeyboard() {
        HideUtil.hideSoftKeyboard(this);
    }

    /**
     * Single exit path for the back arrow, the swipe-back callback and the back key: the keyboard
     * is hidden, the left-slide animation replaces the default one and finish is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftKeyboard();
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    /**
     * Unregisters this activity from EventBus only if it is registered, destroys its ImmersionBar
     * state and unbinds ButterKnife, then nulls the binder so it is not unbound twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftKeyboard();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }

    /**
     * Creates a dialog only when none is held, so msg and hintLogo of later calls are ignored
     * until hideProgressDialog clears it; e.g. showing "A" then "B" still shows "A".
     */
    public void showProgressDialog(String msg, int hintLogo) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, msg, hintLogo);
        }
        mProgressDialog.show();
    }

    /**
     * Dropping the reference after dismissing makes the next showProgressDialog build a fresh
     * dialog with its own message.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    protected boolean isLogin() {
        return s.getBoolean(AppConstant.IS_LOGIN);
    }

    /**
     * The hint is dismissed after 2000 ms, and its dismiss is also handed to
     * HandlerUtils.runAtDestroy for this activity.
     */
    protected void showHint(String title) {
        final HintDialog hint = new HintDialog(this, title);
        hint.show();
        HandlerUtils.runAtDestroy(this, hint::dismiss);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hint.dismiss();
            }
        }, 2000);
    }

    /**
     * quit selects XUtils.hintDialogExit over XUtils.hintDialog; both receive this activity as
     * context.
     */
    protected void hint(String content, int hintLogo, boolean quit) {
        if (quit) {
            XUtils.hintDialogExit(this, content, hintLogo);
        } else {
            XUtils.hintDialog(this, content, hintLogo);
        }
    }

    protected HashMap<String, Object> paramsMap() {
        return new HashMap<>();
    }

    /**
     * Any code other than the exact string "200" counts as an error, e.g. "201" or " 200" return
     * true; a null code throws NullPointerException.
     */
    protected boolean codeError(String code) {
        return !code.equals("200");
    }

    protected boolean notEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * When the new configuration carries a non-default font scale, getResources is called for its
     * side effect of resetting the scale before the superclass handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each resource lookup checks the font scale and, when it is not 1, applies a default
     * configuration, so a system font scale of 1.3 is forced back to 1 and text sizes ignore the
     * user's font setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
