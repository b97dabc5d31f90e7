/*
 * Provides a common base for fragments. onCreateView inflates the layout from getLayoutId, binds
 * ButterKnife to it, and sets up the shared HTTP and dialog managers, a Gson instance and
 * SharedManager. It then reads the stored token and calls initView, initListener and initData in
 * that order before returning the view. The navigation, sticky EventBus, permission,
 * progress-dialog and text helpers mirror BaseActivity's but use getActivity() as context.
 * EventBus registration is released in onDestroyView, so it follows the view's lifecycle rather
 * than the fragment's.
 */
package com.bridador.base.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridador.base.AppConstant;
import com.bridador.base.R;
import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.DialogManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected LayoutInflater mInflater;
    protected ViewGroup mContainer;
    protected ProgressDialog mProgressDialog;
    protected SharedManager s;
    /**
     * Re-read from SharedManager each time onCreateView runs, so it is current as of the last view
     * creation.
     */
    protected String token;
    protected DialogManager mDialogManager;
    protected EventBean bean;
    protected Gson mGson;
    protected HttpManager sHttpManager;

    /**
     * Inflated in onCreateView without attaching to the container, which the fragment framework
     * does itself.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Optional hook, empty by default, called between initView and initData.
     */
    protected void initListener() {
    }

    protected abstract void initData();

    protected void permissionSuccess(int requestCode) {
    }

    protected void permissionFail(int requestCode) {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        //返回布局
        View view = inflater.inflate(getLayoutId(), container, false);
        //自带的ButterKnife绑定
        ButterKnife.bind(this, view);
        // The managers are set on every view creation, not only the first.
        sHttpManager = HttpManager.getInstance();
        mDialogManager = DialogManager.getInstance(getActivity());
        // A fresh default Gson, not the instance BaseActivity takes from UserManager.getGson().
        mGson = new Gson();
        // s is only assigned while attached; the token read below dereferences it, so this relies
        // on an attached activity or on s kept from an earlier view.
        if (getActivity() != null) {
            s = SharedManager.getInstance(getActivity());
        }
        token = s.getString(AppConstant.TOKEN);

        // Hooks run after inflation and binding, so they can use ButterKnife fields and the
        // managers set above; they run again each time the view is recreated, e.g. when the
        // fragment returns from the back stack.
        initView();
        initListener();
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Unregistering here means a fragment that registers in initView is registered afresh with
        // each new view.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    protected void initEventBus(Fragment object) {
        EventBus.getDefault().register(object);
    }

    protected void showLog(String content) {
        Log.e("xxxxxx", content);
    }

    /**
     * true marks load-more finished with nothing left; false clears that no-more-data state so
     * load-more can fire again, e.g. after a refresh reloads the first page.
     */
    protected void setRefresh(boolean noMoreData, SmartRefreshLayout mRefreshLayout) {
        if (noMoreData) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }
    }

    protected void finishFreshOrLoad(SmartRefreshLayout layout) {
        layout.closeHeaderOrFooter();
    }

    protected void postSticky(Object data) {
        EventBus.getDefault().postSticky(new EventBean(data));
    }

    protected void postSticky(Object data, String code) {
        EventBus.getDefault().postSticky(new EventBean(data, code));
    }

    /**
     * Arguments go to EventBean as data, msg, code, the opposite naming to BaseActivity's data,
     * code, msg for the same constructor.
     */
    protected void postSticky(Object data, String msg, String code) {
        EventBus.getDefault().postSticky(new EventBean(data, msg, code));
    }

    /**
     * The null check guards only the animation; starting an activity from a fragment that is not
     * attached throws IllegalStateException before it.
     */
    protected void goTo(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
        }
    }

    /**
     * Passes a String extra, where BaseActivity's three-argument goTo passes an int.
     */
    protected void goTo(Class clazz, String key, String value) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra(key, value);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
        }
    }

    /**
     * Uses LENGTH_LONG, while BaseActivity.toast uses LENGTH_SHORT.
     */
    protected void toast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
    }

    protected boolean isEmpty(String parameters) {
        return TextUtils.isEmpty(parameters);
    }

    protected void supportToolBar(Toolbar toolbar) {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    protected void glide(String url, ImageView iv) {
        Glide.with(this).load(url).into(iv);
    }

    protected void glide(int resourceId, ImageView iv) {
        Glide.with(this).load(resourceId).into(iv);
    }

    protected <T> T gson(Object val, Class<T> parameters) {
        return mGson.fromJson(String.valueOf(val), parameters);
    }

    /**
     * Only the latest request code is kept, as in BaseActivity; results for any other code reach
     * neither hook.
     */
    private int REQUEST_CODE_PERMISSION;

    public void requestPermission(String[] permissions, int requestCode) {
        REQUEST_CODE_PERMISSION = requestCode;
        if (PermissionUtils.checkPermissions(getActivity(), permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = PermissionUtils.getDeniedPermissions(getActivity(), permissions);
            // The request is made on the host activity with a plain code, so the system result is
            // delivered to the activity's onRequestPermissionsResult; the override below runs only
            // if that result is passed on to this fragment.
            ActivityCompat.requestPermissions(getActivity(), needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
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
     * Cancelable dialog whose positive button opens the app's system details settings; getActivity
     * is read again when the button is clicked.
     */
    protected void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Reuses a held dialog, so msg and hintLogo apply only when none exists; hideProgressDialog
     * clears it for the next call.
     */
    protected void showProgressDialog(String msg, int hintLogo) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), msg, hintLogo);
        }
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Unlike goTo, dereferences getActivity() without a null check, so it needs an attached
     * fragment.
     */
    protected void goToFromBottom(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
        getActivity().overridePendingTransition(R.anim.from_bottom_in, R.anim.from_bottom_common);
    }

    protected boolean isLogin() {
        return s.getBoolean(AppConstant.IS_LOGIN);
    }

    /**
     * Returns trimmed text for any TextView, EditText included, and an empty string for other or
     * null views.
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

    /**
     * quit chooses XUtils.hintDialogExit instead of XUtils.hintDialog, with the host activity as
     * context.
     */
    protected void hint(String content, int hintLogo, boolean quit) {
        if (quit) {
            XUtils.hintDialogExit(getActivity(), content, hintLogo);
        } else {
            XUtils.hintDialog(getActivity(), content, hintLogo);
        }
    }

}
