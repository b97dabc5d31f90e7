/*
 * Base for the app's activities: onCreate sets the subclass layout, binds views with ButterKnife,
 * fills the shared helpers (Gson, shared preferences, HTTP manager, stored token, chat objects)
 * and then calls initView, initListener and initData in that order. Subclasses get helpers for
 * JSON parsing, animated navigation, timed hint dialogs, response-code checks and sticky EventBus
 * posts. Permission requests go through requestPermission, whose result comes back through the
 * permissionSuccess or permissionFail hooks.
 */
package com.veldelia.hkang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.bridador.base.bean.EventBean;
import com.bridador.base.http.HttpManager;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.manager.UserManager;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.PermissionUtils;
import com.bridador.base.widget.HintDialog;
import com.google.gson.Gson;
import com.veldelia.hkang.R;
import com.veldelia.hkang.utils.ChatHelper;
import com.veldelia.hkang.utils.ChatManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseChatActivity extends AppCompatActivity {
    /**
     * Read once from the "TOKEN" preference during onCreate; this class does not reload it, so a
     * token saved later is not seen here.
     */
    protected String TOKEN;
    protected SharedManager s;
    protected HttpManager sHttpManager;
    protected Gson mGson;

    protected EventBean bean;

    //权限请求code
    private  int REQUEST_CODE_PERMISSION ;
    protected ChatHelper mHelper;
    protected ChatManager chat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // content view just set.
        setContentView(getLayout());
        ButterKnife.bind(this);
        // init runs before the three hooks, so subclass initView, initListener and initData can
        // already use mGson, s, sHttpManager, TOKEN, chat and mHelper.
        init();
        initView();
        initListener();
        initData();

    }



    public abstract int getLayout();

    private void init() {
        mGson= UserManager.getGson();
        s=SharedManager.getInstance(this);
        sHttpManager=HttpManager.getInstance();
        TOKEN = s.getString("TOKEN");
        chat= ChatManager.init();
        mHelper= ChatHelper.with(this);
    }
    protected void initEventBus(Context context){
        EventBus.getDefault().register(context);
    }
    
    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * String.valueOf accepts any object, so a value that is not a String is parsed from its
     * toString text.
     */
    protected Object gson(Object jsonStr, Class data) {
        return mGson.fromJson(String.valueOf(jsonStr), data);
    }

    /**
     * Starts the target with no extras and plays the slide-in-from-right animation pair.
     */
    protected void goTo(Class activity) {
        startActivity(new Intent(this, activity));
        overridePendingTransition(R.anim.from_right_in, R.anim.from_right_out);
    }

    protected void showHint(String str){
        HintDialog hintDialog = new HintDialog(this, str);
        hintDialog.show();
        // The dialog is dismissed after 2000 ms, or with the activity if it is destroyed first.
        HandlerUtils.runAtDestroy(this, hintDialog::dismiss);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintDialog.dismiss();
            }
        },2000);
    }
    /**
     * Returns true for any code other than exactly "200", for example "0" or "500"; a null code
     * throws NullPointerException.
     */
    protected boolean codeError(String code){
        if(code.equals("200")){
            return false;
        }
        return true;
    }
    /**
     * Sticky posting keeps the last EventBean of this type, so a subscriber that registers later
     * still receives it.
     */
    protected void  postSticky(Object object,String action){
        EventBus.getDefault().postSticky(new EventBean(object,action));
    }
    /**
     * The request code is kept in a single field, so a later call replaces it and results for an
     * earlier pending request are then ignored. If every permission is already granted,
     * permissionSuccess runs at once with no system dialog; otherwise only the denied ones are
     * requested.
     */
    public void requestPermission(String[] permissions,int requestCode) {
        REQUEST_CODE_PERMISSION = requestCode;
        if (PermissionUtils.checkPermissions(this,permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = PermissionUtils.getDeniedPermissions(this,permissions);
            ActivityCompat.requestPermissions(this,needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }
    /**
     * Empty hooks that subclasses override to react to the permission outcome.
     */
    protected void permissionSuccess(int requestCode) {
    }
    protected void permissionFail(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying any other request code are ignored here; verifyPermissions judges the
        // whole grantResults array.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else{
                permissionFail(REQUEST_CODE_PERMISSION);
            }
        }
    }
}
