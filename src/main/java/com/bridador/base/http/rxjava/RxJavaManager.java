/*
 * Wraps Retrofit and RxJava for network calls: getApi builds a RxJavaApi over one shared
 * OkHttpClient, either for a fixed base url or for a url the caller gives. http subscribes to a
 * given Observable on an io thread and delivers its result on the main thread. While the request
 * runs it can show a loading dialog, which onNext or onError hides. It then passes either the
 * value or a message string to an RxJavaCallBack. The dialog and the request label reqType are
 * instance fields shared by every http call on the same instance.
 */
package com.bridador.base.http.rxjava;

import android.app.Activity;
import android.text.TextUtils;

import com.bridador.base.bean.BaseBean;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.widget.ProgressDialog;
import com.google.gson.Gson;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava请求
 *
 * @param <T>
 */
public class RxJavaManager<T> {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static RxJavaManager sRxJavaManager;
    private RxJavaApi sApi;
    /**
     * Built in the constructor and passed to both Retrofit instances that getApi builds.
     */
    private OkHttpClient sOkHttpClient;
    /**
     * Built for mApiUrl; a getApi(url) call with another url builds it again for that url.
     */
    private RxJavaApi mApi;
    private String mApiUrl;
    private Gson gson = new Gson();
    /**
     * Label put in front of error messages by the first two http variants. Every http call
     * overwrites it, and the callbacks read it only when they run, so they see the label of the
     * latest http call on this instance.
     */
    private String reqType = "";
    private CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    /**
     * One dialog serves the whole instance. If two requests overlap, the second show reuses the
     * first dialog, and the first response dismisses and clears it, so the second response finds
     * null and dismisses nothing.
     */
    public ProgressDialog mProgressDialog;

    public RxJavaManager() {
        // A new instance never has this field set, so each instance builds its own client: no
        // proxy, retry on connection failure, and 10-second read and connect timeouts.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true) // 该不该重试
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS).build();
        }
    }

    public static RxJavaManager getInstance() {
        if (sRxJavaManager == null) {
            synchronized (RxJavaManager.class) {
                sRxJavaManager = new RxJavaManager();
            }
        }
        return sRxJavaManager;
    }

    public RxJavaApi getApi() {
        // Built once and reused for the fixed base url; response bodies go through
        // ConverterFactory, and the RxJava adapter returns calls as Observables.
        if (sApi == null) {
            sApi = new Retrofit.Builder()
                    .baseUrl("http://app-server.example/")
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return sApi;
    }

    public RxJavaApi getApi(String url) {
        // url must be non-null, since equals is called on it. Only the last url is remembered, so
        // calls with urls A, B, A build three Retrofit instances.
        if (mApi == null || !url.equals(mApiUrl)) {
            mApiUrl = url;
            mApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(sOkHttpClient)
                    .addCallAdapterFactory(rxJavaCallAdapterFactory)
                    .addConverterFactory(new ConverterFactory())
                    .build()
                    .create(RxJavaApi.class);
        }
        return mApi;
    }

    public Subscription http(final Activity activity, Observable<T> observable, final String type, String title, final RxJavaCallBack callBack) {
        // title is the dialog message, and it takes effect only when no dialog exists yet.
        showProgressDialog(activity, title, 0);
        reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;
        // The request runs on an io thread, and results come back on the main thread, where the
        // dialog and callBack can touch the UI.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog(activity);
                        callBack.error(reqType + "请求----->" + e.getMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        hideProgressDialog(activity);
                        try {
                            // The string form of the value is checked for a code of 0. For
                            // example, {"code":0,"msg":"x"} is parsed as a BaseBean and
                            // callBack.error receives "x", while {"code":1,...} goes to
                            // callBack.response.
                            if (t.toString().contains("\"code\":0")) {
                                BaseBean bean = gson.fromJson(t.toString(), BaseBean.class);
                                callBack.error(bean.getMsg());
                            } else {
                                // callBack.response gets the raw type argument, which may be
                                // empty, not the default label stored in reqType.
                                callBack.response(t, type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A Gson mismatch where an object was expected but a boolean arrived
                            // is reported as a parse error. Any other exception, including one
                            // thrown by callBack.response, is reported with its message.
                            if (e.getMessage().contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error(reqType + "数据解析错误");
                            } else {
                                callBack.error(reqType + "请求----->" + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 网络请求
     *
     * @param activity
     * @param observable
     * @param type
     * @param callBack
     * @return
     */
    public Subscription http(final Activity activity, Observable<T> observable, final String type, final RxJavaCallBack callBack) {
        // Same flow as the titled variant, but with a fixed dialog message and no check of the
        // code field, so every value goes to callBack.response.
        showProgressDialog(activity, "加载中", 0);
        reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog(activity);
                        callBack.error(reqType + "请求----->" + e.getMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        hideProgressDialog(activity);
                        try {
                            callBack.response(t, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // reqType is reset from this call's own type before the message is
                            // built, so in this catch path the label matches this request even if
                            // a later http call changed the field.
                            reqType = TextUtils.isEmpty(type) ? "默认该网络" : type;
                            if (e.getMessage().contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error(reqType + "数据解析错误");
                            } else {
                                callBack.error(reqType + "请求----->" + e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 网络请求
     *
     * @param activity
     * @param observable
     * @param type
     * @param callBack
     * @return
     */
    public Subscription http(final Activity activity, Observable<T> observable, final String type, final boolean isShowLoading, final RxJavaCallBack callBack) {
        // With isShowLoading false no dialog is shown or hidden, so this call leaves another
        // request's dialog alone.
        if (isShowLoading) {
            showProgressDialog(activity, "加载中", 0);
        }
        reqType = TextUtils.isEmpty(type) ? "默认网络" : type;
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShowLoading) {
                            hideProgressDialog(activity);
                        }
                        // This variant reports fixed messages, without the type label or the
                        // exception text.
                        callBack.error("服务器请求异常");
                    }

                    @Override
                    public void onNext(T t) {
                        if (isShowLoading) {
                            hideProgressDialog(activity);
                        }
                        try {
                            callBack.response(t, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (e.getMessage().contains("Expected BEGIN_OBJECT but was BOOLEAN at line")) {
                                callBack.error("数据解析错误");
                            } else {
                                callBack.error("服务器请求异常");
                            }
                        }
                    }
                });
    }

    /**
     * The dialog is created only when none exists, so msg and hintLogo only apply to the first show
     * until hide clears the field.
     */
    public void showProgressDialog(Activity mAct, String msg, int hintLogo) {
        // Nothing happens for a finishing activity; any existing dialog is left as it is.
        if (!mAct.isFinishing()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mAct, msg, hintLogo);
            }
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏ProgressDialog
     */
    public void hideProgressDialog(Activity mAct) {
        // While the activity is finishing the dialog is left to close with it, but the field is
        // cleared all the same, so a later show builds a dialog for its own activity.
        if (!mAct.isFinishing()) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = null;
    }
}
