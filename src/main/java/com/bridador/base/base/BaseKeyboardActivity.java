/*
 * Base screen that builds a shared frame (toolbar, refresh layout with refreshing turned off,
 * keyboard panel) and inserts the subclass layout named by its Bind annotation into the content
 * frame, optionally binding ButterKnife. After the base views exist, onCreate calls initView,
 * initListener and initData in that order. Helpers cover slide-animated navigation, sticky
 * EventBus posts wrapped in EventBean, permission requests that report back through
 * permissionSuccess or permissionFail, and text, toast, image and JSON shortcuts. onDestroy
 * unregisters EventBus, tears down ImmersionBar and unbinds ButterKnife.
 */
package com.bridador.base.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.manager.ActivityManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.PermissionUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * function ：带有键盘布局的Activity
 */
public abstract class BaseKeyboardActivity extends AppCompatActivity {
    /**
     * Receives the clicked view when the right toolbar area is tapped; while it is null, taps on
     * that area do nothing.
     */
    private Api.OnRightButtonClickListener onRightButtonClickListener;

    public void setOnRightButtonClickListener(Api.OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    //滚动加载
    protected SmartRefreshLayout mRefreshLayout;
    //标题栏
    private Toolbar mToolBar;
    //返回
    protected FrameLayout mBack;
    //title
    protected TextView mTitleText;
    //右边
    protected FrameLayout mRight;
    protected TextView mRightText;
    //内容区
    protected FrameLayout mBaseFrameLayout;
    protected View mTitleBarLine;
    protected Gson mGson;
    //软件盘
    protected KPSwitchPanelLinearLayout sKeyboardLayout;
    //网络请求框架
    protected HttpManager sHttpManager;
    //缓存
    protected SharedManager mSPManager;
    //Activity管理
    protected ActivityManager mActivityManager;
    //注解初始化框架
    private Unbinder binder;
    /**
     * Read once in onCreate from shared preferences, so a token saved later is not seen until the
     * screen is created again.
     */
    protected String TOKEN = "";

    protected Bundle mSavedInstanceState;
    /**
     * Holds only the latest request code, so if two requests overlap, results carrying the earlier
     * code are ignored by onRequestPermissionsResult.
     */
    private int REQUEST_CODE_PERMISSION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for subclasses, since their init hooks receive no Bundle.
        mSavedInstanceState = savedInstanceState;
        getWindow().setStatusBarColor(Color.WHITE);
        // Must run before initBaseView, whose findViewById calls look up views in this shared
        // layout.
        setContentView(R.layout.app_base_activity);
        sHttpManager = HttpManager.getInstance();
        mSPManager = SharedManager.getInstance(this);
        mActivityManager = ActivityManager.getInstance();
        mActivityManager.addActivity(this);
        TOKEN = mSPManager.getString(AppConstant.TOKEN);
        mGson = new Gson();
        // Base setup runs before the subclass hooks, so initView can already use the title views
        // and any ButterKnife-bound views, because bindView runs inside initBaseView.
        initBaseView();
        initBaseData();
        initView();
        initListener();
        initData();
    }

    /**
     * 1.base View
     */
    private void initBaseView() {
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        sKeyboardLayout = findViewById(R.id.sKeyboardLayout);
        mBack = findViewById(R.id.mBaseBack);
        mRight = findViewById(R.id.mRight);
        mToolBar = findViewById(R.id.mToolBar);
        mTitleText = findViewById(R.id.mTitleText);
        mRightText = findViewById(R.id.mRightText);
        mTitleBarLine = findViewById(R.id.mTitleBarLine);
        mBaseFrameLayout = findViewById(R.id.mBaseFrameLayout);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightButtonClick(v);
                }
            }
        });
        // Runs last, so the subclass layout goes into mBaseFrameLayout only after that frame has
        // been found.
        bindView();
    }

    /**
     * A subclass that wants pull-to-refresh or load-more must turn them back on in its own hooks,
     * which run after this method.
     */
    private void initBaseData() {
        //关闭刷新
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    //绑定视图
    private void bindView() {
        // Read from the runtime class, so the concrete subclass's annotation decides; without one,
        // no layout is added and the content frame stays empty.
        Bind annotation = getClass().getAnnotation(Bind.class);
        if (annotation != null) {
            addContentView(annotation.layoutId());
            if (annotation.bindToButterKnife()) {
                // Binding comes after the layout is inflated into the frame, so annotated views
                // inside it can be found; the Unbinder is released in onDestroy.
                binder = ButterKnife.bind(this);
            }
        }
    }

    private void addContentView(int id) {
        // With a null parent the inflated root keeps none of its own layout params, so it fills
        // the frame through the MATCH_PARENT params given here.
        mBaseFrameLayout.addView(getLayoutInflater().inflate(id, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initView();

    protected void setTitleText(String string) {
        mTitleText.setText(string);
    }

    protected void setRightText(String string) {
        // Also makes the right area visible, so setting its text is enough to show the button.
        mRight.setVisibility(View.VISIBLE);
        mRightText.setText(string);
    }

    protected void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    protected void hideTitleText() {
        mTitleText.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        mToolBar.setVisibility(View.GONE);
        // The divider under the toolbar is hidden together with it.
        hideTitleBarLine();
    }

    protected void hideTitleBarLine() {
        mTitleBarLine.setVisibility(View.GONE);
    }

    /**
     * 初始化EventBus
     */
    protected void initEventBus(Context context) {
        // onDestroy unregisters only this activity itself, so this is the object it expects here.
        EventBus.getDefault().register(context);
    }

    protected void showLog(String content) {
        Log.e("----------com.bridador.base--------", content);
    }

    /**
     * check String
     */
    protected boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * 发送事件
     */
    protected void postSticky(Object object) {
        // Sticky events stay with EventBus after delivery, so a screen that registers later, such
        // as one opened next with goTo, still receives the latest EventBean.
        EventBus.getDefault().postSticky(new EventBean(object));
    }

    protected void postSticky(Object object, String eventType) {
        EventBus.getDefault().postSticky(new EventBean(object, eventType));
    }

    protected void postSticky(Object object, String eventType, String classType) {
        EventBus.getDefault().postSticky(new EventBean(object, eventType, classType));
    }

    /**
     * 页面跳转
     */
    protected void goTo(Class t) {
        // Opens the screen with the slide-from-right animation; the going-back methods use the
        // leftward slide instead.
        startActivity(new Intent(this, t));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void goTo(Class t, int data) {
        Intent intent = new Intent(this, t);
        // The receiving screen reads this int under the key "data".
        intent.putExtra("data", data);
        startActivity(intent);
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    /**
     * 退回
     */
    protected void backTo(Class t) {
        // Starts t as a new screen instead of returning through the back stack, then finishes this
        // one, using the leftward back animation.
        startActivity(new Intent(this, t));
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    /**
     * toast
     */
    protected void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置ToolBar
     */
    protected void supportToolBar(Toolbar toolbar) {
        ImmersionBar.setTitleBar(this, toolbar);
    }

    /**
     * 加载图片
     */
    protected void glide(String url, ImageView into) {
        Glide.with(this).load(url).into(into);
    }

    /**
     * 解析json
     */
    protected Object gson(Object data, Class c) {
        // String.valueOf turns data into text first, so data can be a JSON string or any object
        // whose toString yields JSON.
        return mGson.fromJson(String.valueOf(data), c);
    }

    /**
     * 关闭刷新加载
     */
    protected void finishFreshOrLoad(SmartRefreshLayout mRefreshLayout) {
        // The parameter shadows the field, so this closes whichever layout is passed in, not
        // necessarily the base one.
        mRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * 请求权限
     */
    public void requestPermission(String[] PERMISSIONS, int requestCode) {
        REQUEST_CODE_PERMISSION = requestCode;
        // Only permissions not yet granted are requested; if all are granted, permissionSuccess
        // runs at once with no system dialog. For example, asking for camera and storage when
        // camera is already granted requests storage alone.
        if (!PermissionUtils.checkPermissions(this, PERMISSIONS)) {
            List<String> permissions = PermissionUtils.getDeniedPermissions(this, PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION);
        } else {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Empty by default; subclasses override this and permissionFail to react to the result.
     */
    protected void permissionSuccess(int requestCode) {

    }

    protected void permissionFail(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code pass through untouched.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                // Runs after the subclass's failure hook, offering a route to the app's settings.
                showTipsDialog();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in system settings, where permissions
                        // can be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * 获取控件文本
     */
    protected String getText(View view) {
        // EditText is a TextView subclass, so the inner check only chooses the cast; both branches
        // trim, e.g. "  ab " gives "ab", and any non-TextView gives "".
        if (view instanceof TextView) {
            if (view instanceof EditText) {
                return ((EditText) view).getText().toString().trim();
            } else {
                return ((TextView) view).getText().toString().trim();
            }
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the leftward slide after the default back handling; the toolbar back button also
        // ends up here.
        overridePendingTransition(R.anim.from_left_in, R.anim.from_left_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens that called initEventBus with this activity are registered, hence the
        // check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ImmersionBar.with(this).destroy();
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
    }
}
