/*
 * Shows a paged list of discounted fuel stations near the device or near a place picked on a map,
 * sorted by one of two orders and filtered by fuel grade. A single AMap fix, or a place brought
 * back through onResume, sets longitude and latitude. Every list request sends those with type,
 * oil_num and page through sHttpManager, and response dispatches each reply by its tag. Sorting,
 * choosing a grade, refreshing and picking a place all reset page to 1, while load-more raises it
 * and a failure lowers it again. Two bottom dialogs let the user pick a map app to navigate to a
 * station and pick a fuel grade.
 */
package com.veldelia.hkang.ui.oil;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.MapUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.NativeOilAdapter;
import com.veldelia.hkang.adapter.OilTypesAdapter;
import com.veldelia.hkang.bean.ResNativeOilBean;
import com.veldelia.hkang.bean.ResOilTypeBean;
import com.veldelia.hkang.ui.system.AppMapActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements every callback it registers itself for: location, HTTP replies, row and button
 * clicks, refresh and load-more, and the title's right button.
 */
@Bind(layoutId = R.layout.activity_refuel_native_activity)
public class AppRefuelNativeActivity extends BaseActivity
        implements AMapLocationListener, RxJavaCallBack, XRecyclerAdapter.ItemClickListener,
        View.OnClickListener, NativeOilAdapter.OnAppItemClickListener,
        Api.OnAppItemClickListener, OnRefreshLoadMoreListener, Api.OnRightButtonClickListener {

    @BindView(R.id.mType)
    TextView mType;

    @BindView(R.id.mOilType)
    TextView mOilType;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mOilTypeLayout)
    LinearLayout mOilTypeLayout;

    @BindView(R.id.mOilRefresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.mCity)
    TextView mCity;

    /**
     * Built in initView and used by initListener and initData, so it must already exist when those
     * run; stopped and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Created on first use in initData and set up for a single high-accuracy fix.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Bottom sheet with three map-app buttons and a cancel button; the map-app buttons navigate to
     * lat and lng.
     */
    private XDialog mMapDialog;

    /**
     * Bottom sheet that holds the mOilTypes list of fuel grades.
     */
    private XDialog mOilTypeDialog;

    /**
     * Sort code sent with each list request; the mType button flips it between "0" and "1".
     */
    private String type = "0";

    /**
     * Fuel grade sent with each list request and passed on to AppJuOilActivity; replaced by the
     * value of the grade picked from oilTypes.
     */
    private String oil_num = "92";

    /**
     * Search position, taken from the fix or from a picked place and sent with every list request;
     * null until one arrives.
     */
    private String longitude;

    /**
     * Destination of the station whose coordinates were last taken in onAppItemClick(View, int);
     * only the map-app buttons read it.
     */
    private String lat;

    /**
     * Search position, paired with longitude and set at the same points.
     */
    private String latitude;

    /**
     * Destination paired with lat; only the map-app buttons read it.
     */
    private String lng;

    /**
     * One-based page of the most recent list request.
     */
    private int page = 1;

    /**
     * Rows shown by oilAdapter; null until a first page loads, which onLoadMore checks.
     */
    private List<ResNativeOilBean.ResultBean> nativeOils;

    private NativeOilAdapter oilAdapter;

    private RecyclerView mOilTypes;

    /**
     * Grades shown in the dialog; its indexes are the positions handed to onAppItemClick(int).
     */
    private List<ResOilTypeBean.ResultBean> oilTypes;

    @Override
    protected void initView() {
        setTitleText("全国优惠加油");
        setRightText("订单记录");
        // Stays up until onLocationChanged hides it.
        showProgressDialog("正在定位中..", 0);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(20, 0, 20, 0));

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());

        mMapDialog = mDialogManager.bottom(this, R.layout.app_map_location_layout);

        mOilTypeDialog = mDialogManager.bottom(this, R.layout.ui_oil_type_layout);

        // The grade list lives in the dialog's own layout, so it is looked up there and not in the
        // activity.
        mOilTypes = mOilTypeDialog.getView(R.id.mOilTypes);

        mOilTypes.setLayoutManager(new LinearLayoutManager(this));

        // Load-more runs only when the user pulls the footer up, not when the list is scrolled to
        // its end.
        mRefresh.setEnableAutoLoadMore(false);
        initEventBus(this);
    }

    @Override
    protected void initListener() {

        // The title's right button opens the order record screen through onRightButtonClick.
        setOnRightButtonClickListener(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mType.setOnClickListener(this);
        mCity.setOnClickListener(this);
        mOilTypeLayout.setOnClickListener(this);

        // All four map-dialog buttons and the grade dialog's cancel button are routed to onClick.
        mMapDialog.setOnClickListener(R.id.sGaoDe, this);
        mMapDialog.setOnClickListener(R.id.sBaiDu, this);
        mMapDialog.setOnClickListener(R.id.sTX, this);
        mMapDialog.setOnClickListener(R.id.cancel, this);


        mOilTypeDialog.setOnClickListener(R.id.mOilCancel, this);
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bean holds the last sticky EventBean given to info. A "map" tag means its object is a
        // PoiItem, whose coordinates replace the search position before the first page is fetched
        // again.
        if (bean != null && !isEmpty(bean.getTag()) && bean.getTag().equals("map")) {
            PoiItem place = (PoiItem) bean.getObject();
            mCity.setText(place.getCityName());
            longitude = String.valueOf(place.getLatLonPoint().getLongitude());
            latitude = String.valueOf(place.getLatLonPoint().getLatitude());
            page = 1;
            sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
        }
    }

    @Override
    protected void initData() {
        // Grades are requested at once, without waiting for a position; the reply reaches
        // response.
        sHttpManager.nativeOilType(this, this);
        if (null == mLocationOption) {
            mLocationOption = new AMapLocationClientOption();
        }

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single fix, not continuous updates, with a 10000 ms network timeout.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Hidden before any checks, so a null or failed fix does not leave the dialog open.
        hideProgressDialog();
        if (null != location) {
            //解析定位结果
            showLog(location.toString());
            // Error code 0 is the AMap success value. Any other code only shows a toast and leaves
            // longitude and latitude as they were.
            if (location.getErrorCode() == 0) {
                showLog(location.toString());
                mCity.setText(location.getCity() + location.getDistrict());
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                s.putString("LONGITUDE", longitude);
                s.putString("LATITUDE", latitude);
                sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
            } else {
                toast("定位失败");
            }
        }
    }

    @Override
    public void response(Object data, String tag) {
        // Each nativeOil call picks "native_oil" to replace the list or "native_oil_more" to
        // append to it.
        switch (tag) {
            case "native_oil":
                setData(data);
                break;
            case "native_oil_type":
                setOilTypes(data);
                break;
            case "native_oil_more":
                setMoreData(data);
                break;
        }
        // Runs for every tag, unknown ones included, so the header or footer is closed after each
        // reply.
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * Appends the next page. It calls addAll on nativeOils and uses oilAdapter, both set in
     * setData, so a first page must have loaded (onLoadMore sees to it).
     */
    private void setMoreData(Object data) {
        ResNativeOilBean bean = gson(data, ResNativeOilBean.class);
        if (!bean.getCode().equals("200")) {
            // Undoes the raise made in onLoadMore. For example, a rejected page 3 sets page back
            // to 2, so the next load-more asks for page 3 again.
            page--;
            toast(bean.getMsg());
            return;
        }
        List<ResNativeOilBean.ResultBean> result = bean.getResult();
        // A reply with an empty or missing list changes no rows.
        if (result != null && result.size() > 0) {
            this.nativeOils.addAll(result);
            oilAdapter.notifyDataSetChanged();
        }
    }

    private void setOilTypes(Object data) {
        ResOilTypeBean bean = gson(data, ResOilTypeBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        oilTypes = bean.getResult();
        // A new adapter is made each time grades arrive, built over the oilTypes list that
        // onAppItemClick(int) indexes.
        OilTypesAdapter adapter = new OilTypesAdapter(this, oilTypes, R.layout.ui_oil_types_item_layout);
        mOilTypes.setAdapter(adapter);
        adapter.setOnAppItemClickListener(this);
    }

    /**
     * Replaces the list with the first page. The adapter is made over the reply's list, an empty
     * or missing one too, so the rows on screen are always those of nativeOils.
     */
    private void setData(Object data) {
        ResNativeOilBean bean = gson(data, ResNativeOilBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        nativeOils = bean.getResult();
        if (nativeOils == null) nativeOils = new ArrayList<>();
        oilAdapter = new NativeOilAdapter(this, nativeOils, R.layout.ui_native_refuel_item_layout);
        mRecycler.setAdapter(oilAdapter);
        // Row taps go to onItemClick, which indexes nativeOils just as the adapter does.
        oilAdapter.setOnItemClickListener(this);
        oilAdapter.setOnAppItemClickListener(this);
    }

    /**
     * Closes the refresh or load-more indicator on failure as well as on success. Only a load-more
     * asks for a page after the first: that page is asked again next time.
     */
    @Override
    public void error(String message) {
        // For example, a failed request for page 2 sets page back to 1, and a failed first page
        // keeps 1.
        if (page > 1) {
            page--;
        }
        mRefresh.closeHeaderOrFooter();
        toast(message);
    }

    @Override
    public void onItemClick(int position) {
        // Stations with oil_type 1 open the detail screen with the whole row as a sticky event.
        // Any other station opens AppJuOilActivity with its name, its id and the current grade.
        if (nativeOils.get(position).getOil_type() == 1) {
            postSticky(nativeOils.get(position));
            goTo(AppRefuelDetailActivity.class);
        } else {
            postSticky(nativeOils.get(position).getGasName(), nativeOils.get(position).getGasId(), oil_num);
            goTo(AppJuOilActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCity:
                // Asks for the map permissions under code 10022; permissionSuccess acts only on
                // that same code.
                requestPermission(AppConstant.GD_MAP, 10022);
                break;
            case R.id.sGaoDe:
                // Uses the coordinates stored by the last onAppItemClick(View, int), then closes
                // the dialog.
                MapUtils.goToGaoDeMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sBaiDu:
                MapUtils.goToBaiDuMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sTX:
                MapUtils.goToTXMap(this, mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.cancel:
                mMapDialog.dismiss();
                break;
            case R.id.mType:
                // A sort change restarts at page 1 and flips the code, so the default "0" becomes
                // "1" on the first tap and the label changes to match.
                page = 1;
                if (type.equals("0")) {
                    type = "1";
                    mType.setText("价格优先");
                } else if (type.equals("1")) {
                    type = "0";
                    mType.setText("离我最近");
                }
                sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
                break;

            case R.id.mOilTypeLayout:
                mOilTypeDialog.show();
                break;
            case R.id.mOilCancel:
                mOilTypeDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAppItemClick(View view, int position) {
        // Stores the station's coordinates for the map-app buttons in onClick, which read them
        // once the dialog is shown.
        lat = nativeOils.get(position).getGasAddressLatitude();
        lng = nativeOils.get(position).getGasAddressLongitude();
        mMapDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAppItemClick(int position) {
        mOilTypeDialog.dismiss();
        // The grade's value becomes oil_num and is shown with a trailing "#", so "95" is shown as
        // "95#"; the list then restarts at page 1.
        oil_num = oilTypes.get(position).getValue();
        mOilType.setText(oil_num + "#");
        page = 1;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no first page loaded (it failed), a load-more loads it. Otherwise page is increased
        // before the request and goes back if that request fails.
        if (nativeOils == null) {
            onRefresh(refreshLayout);
            return;
        }
        page++;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil_more", this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always reloads the first page under the tag that replaces the list.
        page = 1;
        sHttpManager.nativeOil(this, TOKEN, longitude, latitude, type, oil_num, page, "native_oil", this);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        if (requestCode == 10022) {
            // Posts a sticky event tagged "native_oil" before opening AppMapActivity.
            postSticky(null, "native_oil");
            goTo(AppMapActivity.class);
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Only stores the event; onResume acts on it.
        this.bean = bean;
    }

    @Override
    public void onRightButtonClick(View view) {
        goTo(AppRefuelNativeRecordActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops locating and releases the client; the null check covers a destroy that happens
        // before initView has built it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
