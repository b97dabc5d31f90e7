/*
 * Application class that stores static references to itself and, only when the stored
 * "CANCEL_PRIVACY_SHOW" flag is true, sets up the trade, image picker, Fresco, push and Kepler
 * SDKs during onCreate. It also tracks open activities in a stack, filled by addActivity and
 * emptied on destroy, so finishAllActivity and AppExit can close all of them. Login state is
 * derived from the saved token, and clearUserInfo resets that token together with the saved phone
 * and login flag.
 */
package com.veldelia.hkang.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.bridador.base.banner.XLifeCallbacks;
import com.bridador.base.manager.SharedManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.igexin.sdk.PushManager;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.veldelia.hkang.bean.HomeTypeBean;
import com.veldelia.hkang.receiver.XNoticeService;
import com.veldelia.hkang.receiver.XPushService;
import com.veldelia.hkang.utils.MyBitmapMemoryCacheParamsSupplier;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

import java.util.List;
import java.util.Stack;

public class MyApp extends MultiDexApplication {
    /**
     * Static handles to the application; they are assigned in onCreate.
     */
    public static Context context;
    public static MyApp instance;
    public static int width, height;
    public static boolean isPhone;
    public static String captcha = "";
    public static String unionid = "";
    public static String phone="";
    public static List<HomeTypeBean.ResultBean> listType;

    public static MyApp mMyApp;
    public static String wxUserInfo;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;

        mMyApp = this;
        SharedManager sharedManager = SharedManager.getInstance(this);
        // When the flag is not true, none of the SDKs are set up during onCreate, and they stay
        // uninitialized until init is called from elsewhere.
        boolean privacyAccepted = sharedManager.getBoolean("CANCEL_PRIVACY_SHOW");
        if (privacyAccepted) {
            init();

        }
    }



    /**
     * Initialization is asynchronous and both outcomes are only logged, so startup continues
     * whether it succeeds or fails.
     */
    private void initJd() {
        KeplerApiManager.asyncInitSdk(this,//APP全局的Context
                "YOUR_KEPLER_APP_KEY",//App key
                "YOUR_KEPLER_APP_SECRET",//App Secret
                new AsyncInitListener() {

                    //成功的回调
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "京东SDK初始化成功");
                    }

                    //失败回调
                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "京东SDK初始化失败");
                    }
                });
    }


    /**
     * Runs the SDK setups in a fixed order: trade, image picker, Fresco, push, then Kepler.
     * onCreate calls it only when the consent flag is set; because it is public, it can also be
     * called after consent is given later.
     */
    public void init() {
        //淘宝初始化 阿里妈妈
        initAliBc();
        initImagePicker();

        initFresco();
        initPush();

        initJd();
    }
    private void initPush() {
        PushManager.getInstance().initialize(this.getApplicationContext(), XNoticeService.class);//消息透传代码
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), XPushService.class);//消息接受处理代码
    }

    /**
     * 图片加载框架初始化
     */
    private void initFresco() {
        // Downsampling lets Fresco decode large images at reduced size, and the custom supplier,
        // given the ActivityManager, sets the bitmap memory cache limits.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setBitmapMemoryCacheParamsSupplier(new MyBitmapMemoryCacheParamsSupplier((ActivityManager) getSystemService(ACTIVITY_SERVICE)))
                .build();
        Fresco.initialize(this, config);
    }

    private void initAliBc() {
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("jrq", "----淘宝-----初始化成功");
                // Taoke sync is switched on only inside the success callback, after the trade SDK
                // has finished initializing.
                AlibcTradeSDK.setSyncForTaoke(true);

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("jrq", "----淘宝-----初始化失败 错误码: " + code + ", 错误信息: " + msg);
            }
        });
    }

    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    // activity
    private static Stack<Activity> activityStack;
    public void addActivity(Activity activity) {
        // The stack is created lazily and keeps each activity once; an entry is removed when its
        // activity is destroyed, and finishAllActivity clears the rest.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
            registerActivityLifecycleCallbacks(new XLifeCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityStack.remove(activity);
                }
            });
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }

    }

    /**
     * Returns true only for a non-empty saved token; both a null token and "" mean logged out.
     */
    public static boolean getIsLogin() {
        String token = SPUtils.getToken();

        if (TextUtils.isEmpty(token)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Saved user info is cleared only when isOut is true; after that every tracked activity is
     * finished and the process is ended with System.exit(0).
     */
    public void AppExit(Context context, boolean isOut) {
        try {
            // 清空登录信息
            if (isOut) {
                clearUserInfo();
            }
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * The size is read before the loop, and finish only schedules destruction, so the destroy
     * callback that removes entries runs after this loop. clear then empties the stack at once.
     */
    public void finishAllActivity() {
        if (null == activityStack) {
            return;
        }
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Saving empty strings instead of removing the keys is enough for getIsLogin to return false,
     * since it treats "" as no token.
     */
    public static void clearUserInfo() {
        SPUtils.saveToken("");
        SPUtils.savePhone("");
        SPUtils.saveBoolean("isLing",false);
    }

    /**
     * Selection is limited to 6 images with no camera button, and cropping uses an 800 by 800
     * pixel rectangular frame while the saved file is 1000 by 1000 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(6);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }


}
