package com.bridador.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bridador.base.dialog.XDialog;

/**
 * Opens driving navigation to a point (GCJ-02 latitude and longitude as text) in a map app. When
 * the system finds no app for the intent, the map-choice dialog is closed and a hint says so.
 */
public class MapUtils {
    public static final String GAODE = "com.autonavi.minimap";
    public static final String BAIDU = "com.baidu.BaiduMap";
    public static final String TENCENT = "com.tencent.map";

    public static void goToGaoDeMap(Activity activity, XDialog dialog, String lat, String lng) {
        // lat and lng go into the Uri as given, GCJ-02 unconverted.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=amap&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
        // setPackage limits the intent to that one app. When it is missing, startActivity throws
        // instead of offering another app.
        intent.setPackage(GAODE);
        start(activity, dialog, intent, "未安装高德地图");
    }

    /**
     * Baidu uses BD-09 coordinates, so the point is converted from GCJ-02 first.
     */
    public static void goToBaiDuMap(Activity activity, XDialog dialog, String lat, String lng) {
        // Non-numeric text makes parseDouble throw NumberFormatException, which is not caught
        // here.
        double x = Double.parseDouble(lng);
        double y = Double.parseDouble(lat);
        // Polar form of the point, nudged by small sine and cosine terms, then shifted by fixed
        // offsets into BD-09.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // Baidu's location takes latitude first, then longitude.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/navi?location=" + bdLat + "," + bdLng + "&mode=driving"));
        intent.setPackage(BAIDU);
        start(activity, dialog, intent, "未安装百度地图");
    }

    public static void goToTXMap(Activity activity, XDialog dialog, String lat, String lng) {
        // tocoord is latitude,longitude in GCJ-02, unconverted.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng));
        intent.setPackage(TENCENT);
        start(activity, dialog, intent, "未安装腾讯地图");
    }

    /** Hands the intent to the system; when no app takes it, closes the chooser and says so. */
    private static void start(Activity activity, XDialog dialog, Intent intent, String hint) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // hintLogo 2 shows the failure icon.
            XUtils.hintDialog(activity, hint, 2);
        }
    }
}
