/*
 * Holds app-wide constants: string keys whose values equal their own names, a base http address,
 * groups of Android Manifest permission names to request together, request codes for permission
 * prompts and activity results, and load-state values. Everything is static and final, and the
 * class holds no state and no methods.
 */
package com.bridador.base;

import android.Manifest;

public class AppConstant {
    /**
     * Ends with a slash.
     */
    public static final String BASE_HTTP = "http://api.example/";




    /**
     * 忽略权限申请页面
     */
    public static final String CANCEL_PRIVACY_SHOW = "CANCEL_PRIVACY_SHOW";
    /**
     * token
     */
    public static final String TOKEN = "TOKEN";
    /**
     * 是否登录
     */
    public static final String IS_LOGIN = "IS_LOGIN";

    /**
     * Key string equal to its own name, like the other String keys here.
     */
    public static final String IS_NOTICE = "IS_NOTICE";


    /**
     * 权限申请编码
     */
    //读取相机权限申请编码
    public final static int CAMERA_PERMISSION_REQUEST_CODE = 10001;
    //读取图库权限申请编码
    public final static int PHOTO_PERMISSION_REQUEST_CODE = 10002;
    //读取录音权限申请编码
    public final static int RECORD_PERMISSION_REQUEST_CODE = 10003;
    //读取拨打电话权限申请编码
    public final static int CALL_PERMISSION_REQUEST_CODE = 10044;
    //地图权限申请编码
    public final static int LOCATION_REQUEST_PERMISSIONS_CODE = 10005;

    /**
     * 权限管理编号
     */
    public final static String CALL_PERMISSION = "CALL_PERMISSION";
    //高德地图权限申请
    public final static String[] GD_MAP = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    //读取相机权限申请
    public final static String[] CAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * 权限申请类型
     */
    //读取相机权限
    public final static String[] CAMERA_REQUEST_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //读取图库权限
    public final static String[] PHOTO_REQUEST_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //读取录音
    public final static String[] RECORD_REQUEST_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //读取拨打电话
    public final static String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    /**
     * Wider than CALL_PERMISSIONS: besides CALL_PHONE it asks to read and write contacts and the
     * call log.
     */
    public final static String[] CALL_REQUEST_PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG};
    /**
     * Asks for contacts and phone state only, without CALL_PHONE.
     */
    public final static String[] CONTACTS_REQUEST_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
    //内存卡权限
    public final static String[] WRITE_REQUEST_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //定位权限和读内内存
    public final static String[] LOCATION_REQUEST_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    //高德地图权限申请
    public final static String[] GD_MAP_LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    //加载状态
    public static final int LOAD_LOADING = 0;
    /**
     * The three load states are the distinct values 0, 1 and 2.
     */
    public static final int LOAD_SUCCESS = 1;
    public static final int LOAD_FAIL = 2;

    /**
     * Activity-result codes that reuse numbers from the 10001 to 10005 range of the permission
     * request codes; Android returns permission results and activity results through separate
     * callbacks.
     */
    public static final int GD_MAP_CODE = 10001;
    public static final int CAMERA_CODE = 10002;
    public static final int CUT_PHOTO_CODE = 10005;


    public static final String IS_ALI_LOGIN = "IS_ALI_LOGIN";
    
    //添加图片项
    public final static int IMAGE_ITEM_ADD = -1;
    //  requestCode类型
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 100 and 101 lie well below the five-digit codes above.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
}
