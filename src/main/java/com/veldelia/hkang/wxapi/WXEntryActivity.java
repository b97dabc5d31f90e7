/*
 * Receives WeChat SDK callbacks and runs the WeChat login chain. An approved authorization code is
 * exchanged for an access token, the user profile is fetched with that token, and then the profile
 * is either bound to a phone number or used to log in to the app server. Each HTTP result arrives
 * on an OkHttp callback and is handed to the UI thread before it is parsed. Static MyApp fields
 * carry state between steps: isPhone chooses between binding and login, and wxUserInfo, phone,
 * captcha and unionid feed the requests. On success a token is saved or old user data is cleared,
 * and AppMainActivity is opened.
 */
package com.veldelia.hkang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.bean.UserInfoBean;
import com.veldelia.hkang.bean.WXLoginBean;
import com.veldelia.hkang.bean.WxUserInfo;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.OkHttpUtil;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.utils.JsonUtil;
import com.veldelia.hkang.utils.Logger;
import com.veldelia.hkang.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

/**
 * 微信登录类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, HttpRxListener {

    /**
     * Compared against resp.getType() in onResp to tell a login reply from a share reply.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWeChatIntent();
    }

    /**
     * The SDK reads the launch intent and calls back onReq or onResp on this activity. If the SDK
     * reports that it did not handle the intent, the activity closes at once. If handling throws,
     * the exception is only printed and the activity stays open.
     */
    private void handleWeChatIntent() {
        String APP_ID = "YOUR_WX_APP_ID";
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        //将该应用注册到微信
        api.registerApp(APP_ID);
        try {
            boolean handled = api.handleIntent(getIntent(), this);
            if (!handled) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 接收微信的通知调用这个方法
    @Override
    public void onResp(BaseResp resp) {
        // A user cancel or any ERR_OK reply reaches the finish() call after this switch. Every
        // other error code returns early, so the activity stays open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立马再去请求TOKEN
                        String code = ((SendAuth.Resp) resp).code;
                        // The code from WeChat is appended unchanged and sent with the
                        // authorization_code grant to get an access token and an openid.
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
                        OkHttpUtil.getAsynHttp(url, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A failed token request is only printed, so the user gets no
                                // message and the login chain stops here.
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                // The body can be read only once, so it is read here on the OkHttp
                                // thread before the work moves to the UI thread.
                                final String json = response.body().string();
                                //上面的接口要在主线程里调
                                WXEntryActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // If parsing fails, or getWxInfoNet throws, the
                                            // exception is printed and the chain ends with no
                                            // message to the user.
                                            WXLoginBean info = JsonUtil.jsonToObj(json, WXLoginBean.class);
                                            getWxInfoNet(info);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                            finish();
                        }
                        break;
                    case -4:
                        if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        break;
                }
                break;
            default:
                // 其他错误码不关闭页面
                return;
        }
        finish();
    }

    /**
     * Builds the userinfo request from the access_token and openid of the token reply. The profile
     * JSON it returns drives the bind or login step.
     */
    private void getWxInfoNet(WXLoginBean bean) {
        //http请求获得微信返回的用户信息
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + bean.getAccess_token() + "&openid=" + bean.getOpenid();
        OkHttpUtil.getAsynHttp(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure off the main thread, so the Toast is posted to the UI
                // thread.
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WXEntryActivity.this, "获取失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String wxUserInfo = response.body().string();
                //切换到主线程处理结果
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WxUserInfo info = JsonUtil.jsonToObj(wxUserInfo, WxUserInfo.class);
                            // isPhone is cleared before the bind request is sent, so the next
                            // profile result goes to getNewNet. For example, a bind followed by a
                            // later WeChat login takes the login path.
                            if (MyApp.isPhone) {
                                MyApp.isPhone = false;
                                getRegNet(info, wxUserInfo);
                            } else {
                                getNewNet(info, wxUserInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });

    }

    private void getRegNet(WxUserInfo info, String wxUserInfo) {//绑定手机号
        // The raw profile JSON is stored first because the bind map below reads it back from
        // MyApp.wxUserInfo.
        MyApp.wxUserInfo = wxUserInfo;
        Logger.e("ddddddd", "dddd == "+wxUserInfo);
        //绑定逻辑
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", MyApp.phone);
        map.put("weixininfo", MyApp.wxUserInfo);
        map.put("captcha", MyApp.captcha);
        map.put("weixin_name",info.getNickname());
        map.put("weixin_avatar",info.getHeadimgurl());
        map.put("wx_unionid", info.getUnionid());
        // The phone and captcha come from MyApp, so they must be set before the WeChat login
        // starts.
        Observable<UserInfoBean> observable = RtRxOkHttp
                .getApiService()
                .getRegYQMNet(map);
        // The result is tagged with code 2, which is the only tag that httpResponse acts on.
        RtRxOkHttp.getInstance().createRtRx(WXEntryActivity.this, observable,this, 2);
    }
    private void getNewNet(final WxUserInfo infoBean, String wxUserInfo) {// 微信登录
        // unionid is saved to MyApp before the empty check, so it is stored even when the login
        // stops here.
        MyApp.unionid = infoBean.getUnionid();
        Logger.e("ddddddd", "dddd == "+wxUserInfo);
        MyApp.wxUserInfo = wxUserInfo;
        // A null or empty unionid means the server login cannot work, so a retry message is shown
        // and no request is sent.
        if (TextUtils.isEmpty(infoBean.getUnionid())) {
            Toast.makeText(WXEntryActivity.this, "网络不稳定,请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("wx_unionid", infoBean.getUnionid());
        builder.add("weixin_name", infoBean.getNickname());
        builder.add("weixin_avatar", infoBean.getHeadimgurl());
        builder.add("weixin_info", wxUserInfo);
        if (MyApp.isPhone)
            builder.add("type","1");
        // Posts the profile fields as a form. A network failure is silently ignored.
        OkHttpUtil.postHttp("https://app-server.example/AppSubscribeRecodeActivity/Login/weixin_new", builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseBean bean = JsonUtil.jsonToObj(json, BaseBean.class);
                            Logger.e("jrq", "----- infoBean.getUnionid()------" + json);
                            // Code 200 marks the app as no longer on first launch, saves the
                            // token, opens the main screen and closes this one. Code 600 shows the
                            // server message. Any other code closes the activity only while
                            // isPhone is set.
                            if (bean.getCode2() == 200) {
                                SPUtils.saveBoolean("isfirst", false);
                                SPUtils.saveToken(bean.getResult().getToken());
                                Logger.e("jrq", infoBean.getNickname() + "----- infoBean.getUnionid()------" + infoBean.getHeadimgurl() + '\n' + bean.getResult().getNickname());
                                // 登录成功 跳转
                                startActivity(new Intent(WXEntryActivity.this, AppMainActivity.class));
                                WXEntryActivity.this.finish();
                            } else if (bean.getCode2() == 600) {
                                Toast.makeText(WXEntryActivity.this, bean.getMsg2(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (MyApp.isPhone) {
                                    MyApp.isPhone = false;
                                    WXEntryActivity.this.finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
    }

    /**
     * Requests sent from WeChat to the app are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void httpResponse(Object result, boolean data, int code) {
        // Acts only on a result that has data and carries the bind tag 2 set in getRegNet.
        if (data && code == 2) {
            UserInfoBean userInfoBean = (UserInfoBean) result;
            if (userInfoBean.getCode() == 200) {
                //不同的账号原来的数据需要清除
                MyApp.clearUserInfo();
                MyApp.getInstance().finishAllActivity();
                startActivity(new Intent(this, AppMainActivity.class));
                finish();
            } else
                Toast.makeText(MyApp.context, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
