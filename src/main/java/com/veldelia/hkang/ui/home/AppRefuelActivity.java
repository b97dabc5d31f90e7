/*
 * Shows a refuel web page in an X5 web view and connects it to native screens and map apps. The
 * base URL arrives in a sticky EventBean flagged AppRefuelDetailActivity and initData loads it;
 * onResume and permissionSuccess rebuild it with the phone number and coordinates and reload it
 * through setData. The web view's client sorts links into payment, app-scheme and map cases. A
 * JavaScript object registered as czb reports the destination through onNavigate, and the map
 * buttons in the popup read it. A server response fills the upgrade dialog, which opens on payment
 * pages when USER_LEVEL is 1.
 */
package com.veldelia.hkang.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.Constant;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResUpDialogBean;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.ui.system.AppNewVipActivity;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.utils.LocationUtils;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.CustomNavigationJsObject;
import com.veldelia.hkang.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_refuel_activity)
public class AppRefuelActivity extends BaseActivity implements
        View.OnClickListener,
        DialogInterface.OnClickListener,
        CustomNavigationJsObject.OnNavigateListener,
        RxJavaCallBack {

    @BindView(R.id.sWeb)
    X5WebView x5webView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    /**
     * Base page URL taken from the EventBean tag. The phone number and coordinates are appended
     * straight onto it, so it must end where the phone value belongs.
     */
    private String oilUrl;
    @BindView(R.id.sCity)
    TextView sCity;
    private String url;
    private PopupWindow popupWindow;
    private View pop;
    /**
     * Destination coordinates as strings. onNavigate sets them from the page's JS bridge, and all
     * three map launchers read them.
     */
    private String lat, lng;
    /**
     * True while the page title is 一键加油. On that page the back key leaves the activity instead of
     * stepping back through web history.
     */
    private boolean isFinish;
    private ImageView mImg1, mImg2;
    private TextView mBtn1, mBtn2, mBtn3;
    /**
     * Upgrade-dialog data from the last response. It is null until that response arrives and is
     * posted sticky when mBtn1 or mBtn3 is tapped.
     */
    private ResUpDialogBean.ResultBean.AndroidBean androidBean;
    private LinearLayout mNewUserLayout;
    @BindView(R.id.sFieldLocation)
    LinearLayout sFaildLocation;
    private XDialog mUp;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(toolBar);
        // The progress dialog stays up until the page reports progress 100, or until
        // permissionSuccess finds no base URL.
        showProgressDialog("正在加载中..", 0);
        // The map-chooser popup is inflated only once and handed to each CustomNavigationJsObject,
        // so initListener wires its buttons once.
        pop = LayoutInflater.from(this).inflate(R.layout.app_map_location_layout, null);
        popupWindow = new PopupWindow(pop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mUp = mDialogManager.center(AppRefuelActivity.this, R.layout.ui_up_vip_dialog);
        mImg1 = mUp.getView(R.id.mImg1);
        mImg2 = mUp.getView(R.id.mImg2);
        mNewUserLayout = mUp.getView(R.id.mNewUserLayout);
        mBtn1 = mUp.getView(R.id.mBtn1);
        mBtn2 = mUp.getView(R.id.mBtn2);
        mBtn3 = mUp.getView(R.id.mBtn3);
        // 注册订阅者
        initEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String phone = SPUtils.getPhone();
        // The page reloads here only on a return from the city switcher, which is marked by flag
        // AppSwitchCityActivity and carries a LatLng object. A non-empty tag becomes the shown
        // city name.
        if (bean != null && bean.getObject() != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppSwitchCityActivity")) {
            if (!isEmpty(bean.getTag())) {
                sCity.setText(bean.getTag());
            }
            LatLng latLng = (LatLng) bean.getObject();
            // For example, latitude 31.2 and longitude 121.5 give oilUrl + phone +
            // "&latitude=31.2&longitude=121.5". oilUrl must already have been set by initData.
            url = oilUrl + phone + "&latitude=" + latLng.latitude + "&longitude=" + latLng.longitude;
            setData(url);
        }
    }

    @Override
    protected void initListener() {
        pop.findViewById(R.id.sGaoDe).setOnClickListener(this);
        pop.findViewById(R.id.sBaiDu).setOnClickListener(this);
        pop.findViewById(R.id.sTX).setOnClickListener(this);
        pop.findViewById(R.id.cancel).setOnClickListener(this);
        mSwitchCity.setOnClickListener(this);
        sFaildLocation.setOnClickListener(this);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mUp.setOnClickListener(R.id.mDialogClose, this);

    }

    @Override
    protected void initData() {
        // Requests the upgrade-dialog content, and the result comes back in response().
        sHttpManager.upDialog(this, SPUtils.getToken(), this);
        // Only an EventBean flagged AppRefuelDetailActivity with a non-empty tag supplies the base
        // URL; otherwise no page loads here.
        if (bean != null && !isEmpty(bean.getTag()) && !isEmpty(bean.getFlag())
                && bean.getFlag().equals("AppRefuelDetailActivity")) {
            oilUrl = bean.getTag();
            setData(oilUrl);
        }
    }

    private void setData(String url) {
        x5webView.loadUrl(url);
        // Each call builds a new bridge object and new clients, so a reload after a city change or
        // a permission result starts with fresh bridge state.
        CustomNavigationJsObject navigationJsObject = new CustomNavigationJsObject(this, popupWindow, mSwitchCity);
        navigationJsObject.setOnNavigateListener(this);
        x5webView.addJavascriptInterface(navigationJsObject, "czb");
        x5webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // When the title is 登录, the url given to this setData call is loaded again. That
                // url is the parameter, not the field.
                if (title.equals("登录")) {
                    x5webView.loadUrl(url);
                }
                // Recomputed on every title, so isFinish tracks whichever page is currently
                // showing.
                isFinish = title.equals("一键加油");
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Hides the progress dialog shown in initView. Later page loads also reach 100 and
                // call this again.
                if (newProgress == 100) {
                    hideProgressDialog();
                }
            }
        });
        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Payment pages on the Alipay and WeChat Pay hosts are blocked when USER_LEVEL
                // read from s is 1. If ON_LINE is false the upgrade dialog appears; otherwise
                // AppActivateActivity opens.
                if ((url.contains("https://mclient.alipay.com/") || url.contains("https://wx.tenpay.com/")) && s.getInt("USER_LEVEL") == 1) {
                    if (!s.getBoolean(Constant.ON_LINE)) {
                        mUp.show();
                    } else {
                        goTo(AppActivateActivity.class);
                    }
                    return true;
                } else if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    x5webView.goBack();
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        toast("未安装相应的客户端");
                    }
                    return true;
                } else if (url.startsWith("http://m.amap.com")) {
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("androidamap://route")) {
                    return true;
                } else if (!url.startsWith("http://ditu.amap.com") && !url.startsWith("https://ditu.amap.com")) {
                    if (navigationJsObject != null && navigationJsObject.getKey() != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put(navigationJsObject.getKey(), navigationJsObject.getValue());
                        webView.loadUrl(url, map);
                    } else {
                        webView.loadUrl(url);
                    }
                }
                // Every branch returns true, so the web view never loads a URL on its own; each
                // load goes through the branches above.
                return true;
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.sFieldLocation:
                // The failed-location view acts as a retry. It hides itself and reruns initData,
                // which requests the dialog data again and reloads the base URL.
                sFaildLocation.setVisibility(View.GONE);
                initData();
                break;
            case R.id.sGaoDe:
                goToGaoDeMap();
                popupWindow.dismiss();
                break;
            case R.id.sBaiDu:
                goToBaiDuMap();
                popupWindow.dismiss();
                break;
            case R.id.sTX:
                goToTXMap();
                popupWindow.dismiss();
                break;
            case R.id.mBtn1:
            case R.id.mBtn3:
                // Posting androidBean sticky before opening AppNewVipActivity lets that screen
                // receive it when it registers.
                postSticky(androidBean);
                goTo(AppNewVipActivity.class);
                mUp.dismiss();
                break;
            case R.id.mBtn2:
                // Posts the tag NEW_USER with no object, then opens AppUpVIPActivity.
                postSticky(null, "NEW_USER");
                goTo(AppUpVIPActivity.class);
                mUp.dismiss();
                break;
            case R.id.mDialogClose:
                mUp.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * description : 跳转腾讯地图
     */
    private void goToTXMap() {
        // If the app is missing, a hint dialog appears and the popup closes. Otherwise lat and lng
        // go into the URL unchanged as the driving destination.
        if (!XUtils.isInstalledMap(getPackageManager(), "com.tencent.map")) {
            XUtils.hintDialog(this, "未安装腾讯地图", 2);
            popupWindow.dismiss();
            return;
        }
        String mapUrl = "qqmap://map/routeplan?type=drive&tocoord="+ lat + "," + lng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
        startActivity(intent);
    }

    /**
     * description : 跳转百度地图
     */
    private void goToBaiDuMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.baidu.BaiduMap")) {
            XUtils.hintDialog(this, "未安装百度地图", 2);
            popupWindow.dismiss();
            return;
        }
        // The destination passes through GCJ2BD before it goes into the Baidu URL, so lat and lng
        // must be parseable numbers here.
        LatLng latLng = GCJ2BD(lat, lng);
        String mapUrl = "baidumap://map/navi?location=" + latLng.latitude + "," + latLng.longitude + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    /**
     * description : 跳转高德地图
     */
    private void goToGaoDeMap() {
        if (!XUtils.isInstalledMap(getPackageManager(), "com.autonavi.minimap")) {
            XUtils.hintDialog(this, "未安装高德地图", 2);
            popupWindow.dismiss();
            return;
        }
        // Amap gets the coordinates unconverted, and setPackage pins the intent to the Amap app.
        String mapUrl = "androidamap://navi?sourceApplication=amap&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * description : 坐标转换
     */
    public static LatLng GCJ2BD(String gg_lat, String gg_lon) {
        // Takes longitude as x and latitude as y and turns them into a radius and an angle. It
        // nudges both by small sine and cosine terms, converts back, and adds 0.0065 to longitude
        // and 0.006 to latitude. Before the nudges, latitude 30 and longitude 120 would become
        // 30.006 and 120.0065.
        double x = Double.parseDouble(gg_lon);
        double y = Double.parseDouble(gg_lat);
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * Stores the latest sticky EventBean in bean, whose flag initData and onResume check.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    public boolean canGoBack() {
        return x5webView.canGoBack();
    }

    public void goBack() {
        x5webView.goBack();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                postSticky(null, "un-close");
                goTo(AppVipActivity.class);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onNavigate(PopupWindow pop, String mobile, String time, String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back steps through web history unless the current page is the 一键加油 one. In every other
        // case the back key leaves the activity, and the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack() && !isFinish) {
            goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 权限申请成功
     *
     * @param requestCode 请求码
     */
    @Override
    protected void permissionSuccess(int requestCode) {
        // Handles only request code 9788. With no location, a toast appears and the page still
        // loads at fixed fallback coordinates. With no base URL, the progress dialog closes and a
        // failure toast is shown.
        if (requestCode == 9788) {
            Location location = LocationUtils.getLocation(this);
            String phone = SPUtils.getPhone();
            if (!isEmpty(oilUrl)) {
                if (location != null) {
                    url = oilUrl + phone +
                            "&latitude=" + location.getLatitude() +
                            "&longitude=" + location.getLongitude();
                } else {
                    toast("定位失败");
                    url = oilUrl + phone + "&latitude=39.56&longitude=116.20";
                }
                setData(url);
            } else {
                hideProgressDialog();
                toast("加载失败, 请联系客服人员");
            }
        }
    }

    @Override
    public void response(Object o, String message) {
        // Everything the dialog shows comes from the android section of the parsed result. mBtn1
        // and mBtn3 both display the up text.
        ResUpDialogBean bean = gson(o, ResUpDialogBean.class);
        androidBean = bean.getResult().getAndroid();
        glide(androidBean.getIcon_1(), mImg1);
        glide(androidBean.getIcon_2(), mImg2);
        mBtn1.setText(androidBean.getUp());
        mBtn2.setText(androidBean.getTest());
        mBtn3.setText(androidBean.getUp());
        int show = androidBean.getShow();
        // A show value of 1 reveals the new-user layout and hides mBtn3; any other value does the
        // reverse.
        mNewUserLayout.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
        mBtn3.setVisibility(show == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void error(String message) {

    }
}
