/*
 * Lets the user pick a place and send it back as a sticky event. On start it asks the AMap client
 * for a single high-accuracy fix and shows a progress dialog until that fix arrives. Typed text
 * starts input-tip queries, whose names fill the autocomplete dropdown. Choosing a tip runs a 1000
 * m nearby POI search around the tip's point, and the results fill the list behind the tip itself.
 * If an EventBean carrying a location is present, the first tip for its AOI name is chosen
 * automatically. Tapping a row or the current-area label posts the coordinates and a city name,
 * then closes the screen.
 */
package com.veldelia.hkang.ui.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.SearchAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_switch_city_activity)
public class AppSwitchCityActivity extends BaseActivity implements AMapLocationListener, TextWatcher,
        Inputtips.InputtipsListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener, View.OnClickListener {

    @BindView(R.id.sKeyWord)
    AutoCompleteTextView sKeyWord;
    @BindView(R.id.sAddressList)
    ListView sAddressList;
    @BindView(R.id.sCurrentCity)
    TextView sCurrentCity;

    /**
     * Set only in initData from the incoming event. The sCurrentCity click handler reads it, and
     * that label is made visible in the same branch that sets it.
     */
    private AMapLocation location;
    private SearchAddressAdapter addressAdapter;
    /**
     * Built from the chosen tip in searchPoi; updateAddressList always puts it at index 0, ahead
     * of the nearby results.
     */
    private PoiItem firstItem;
    /**
     * The most recent nearby query. onPoiSearched ignores any result whose query does not equal
     * it, so a late reply to an earlier search cannot overwrite the list.
     */
    private PoiSearch.Query query;
    /**
     * The dropdown is forced open only on the first tip result shown; later results only replace
     * its adapter.
     */
    private boolean isfirstinput = true; // 第一次输入
    // 周边搜索列表
    private List<PoiItem> sResultData;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * The latest tip list. onItemClick indexes it by dropdown position, which lines up because the
     * dropdown strings are built from the same list in the same order.
     */
    private List<Tip> sAutoTips;
    /**
     * Centre of the nearby search. It is overwritten by a successful location fix and again by
     * every chosen tip; doSearchQuery does nothing while it is null.
     */
    private LatLonPoint sLatLonPoint;

    @Override
    protected void initView() {
        setTitleText("选择城市");
        sResultData = new ArrayList<>();
        initEventBus(this);
        // Stays up until onLocationChanged hides it, whether the fix succeeded or failed.
        showProgressDialog("正在搜索..", 0);
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        // Starts an asynchronous request; with once-location set, a single result is delivered to
        // onLocationChanged.
        mLocationClient.startLocation();
    }

    @Override
    protected void initListener() {
        sKeyWord.addTextChangedListener(this);
        sKeyWord.setOnItemClickListener(this);
        sCurrentCity.setOnClickListener(this);
        // Rows come from sResultData, so position 0 is the tip itself and later positions are
        // nearby POIs. For the tip row, the city name sent is the tip's district, set in
        // searchPoi.
        sAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poiItem = (PoiItem) addressAdapter.getItem(position);
                LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude());
                addressAdapter.notifyDataSetChanged();
                showLog(latLng.toString());
                postSticky(latLng, poiItem.getCityName(), "AppSwitchCityActivity");
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // 获取搜索关键字
        if (bean != null && bean.getObject() != null) {
            // The event object is assumed to be an AMapLocation. Searching its AOI name makes
            // onGetInputtips take the automatic first-tip branch.
            location = (AMapLocation) bean.getObject();
            searchAddress(location.getAoiName());
            sCurrentCity.setVisibility(View.VISIBLE);
            sCurrentCity.setText("当前区域: " + location.getDistrict());
        }
    }

    /*
     * 定位结果回调
     * @param location 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        hideProgressDialog();
        if (location != null) {
            // Error code 0 marks a usable fix; any other code is only logged, and sLatLonPoint
            // keeps its previous value.
            if (location != null && location.getErrorCode() == 0) {
                // 显示系统小蓝点
                if (mListener != null) {
                    mListener.onLocationChanged(location);
                }
                // 以下是获取当前位置的经纬度
                LatLng curLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                sLatLonPoint = new LatLonPoint(curLatlng.latitude, curLatlng.longitude);
            } else {
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    // 文字改变前
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 文字改变中
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        // Empty or whitespace-only text sends no query, so the previous suggestions stay in place.
        if (newText.length() > 0) {
            searchAddress(newText);
        }
    }

    // 文字改变后
    @Override
    public void afterTextChanged(Editable s) {
    }

    // Inputtips 搜索
    private void searchAddress(String keyword) {
        // Each call starts an independent asynchronous request, so each keystroke may produce its
        // own onGetInputtips callback.
        InputtipsQuery inputquery = new InputtipsQuery(keyword, "");
        Inputtips inputTips = new Inputtips(AppSwitchCityActivity.this, inputquery);
        inputquery.setCityLimit(true);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    /**
     * 输入提示结果的回调
     *
     * @param tipList 返回输入提示的结果
     * @param rCode   错误码
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // 1000 is the success code; any other code is shown raw in a toast.
        if (rCode == 1000) {// 正确返回
            sAutoTips = tipList;
            // While the screen holds a location event, tips never reach the dropdown. The first
            // tip is picked at once, and this holds for typed keywords too, because bean stays
            // set.
            if (bean != null && bean.getObject() != null) {
                if (sAutoTips != null && sAutoTips.size() > 0) {
                    // 输入框的第一个地址带入
                    Tip tip = sAutoTips.get(0);
                    searchPoi(tip);
                }
                return;
            }
            // Names are added in tipList order, so a dropdown position equals the index into
            // sAutoTips.
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> tipsAdapter = new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.route_inputs, listString);
            sKeyWord.setAdapter(tipsAdapter);
            tipsAdapter.notifyDataSetChanged();
            if (isfirstinput) {
                isfirstinput = false;
                sKeyWord.showDropDown();
            }
        } else {
            Toast.makeText(this, "erroCode " + rCode, Toast.LENGTH_SHORT).show();
        }

    }

    // 下拉点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of the current tip list is ignored.
        if (sAutoTips != null && sAutoTips.size() > position) {
            Tip tip = sAutoTips.get(position);
            searchPoi(tip);
        }
    }

    // 根据选择地址搜索
    private void searchPoi(final Tip tip) {
        String address = tip.getName();
        sLatLonPoint = tip.getPoint();
        // The tip becomes a PoiItem with id "tip", the tip's point, its name as title and its
        // address as snippet.
        firstItem = new PoiItem("tip", sLatLonPoint, address, tip.getAddress());
        firstItem.setCityName(tip.getDistrict());
        firstItem.setAdName("");
        // 显示到下方的lisview
        sResultData.clear();
        addressAdapter = new SearchAddressAdapter(AppSwitchCityActivity.this, sResultData, R.layout.app_search_address_item_layout);
        sAddressList.setAdapter(addressAdapter);
        hideSoftKey(sKeyWord);
        doSearchQuery();
    }

    /**
     * 隐藏软键盘
     *
     * @param view 焦点View
     */
    private void hideSoftKey(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Empty keyword, type and city. The search is driven by the 1000 m bound set below and
        // returns page 0, with at most 20 items. The new object is stored so onPoiSearched can
        // match its reply.
        query = new PoiSearch.Query("", "", "");
        query.setCityLimit(true);// 设置是否到城市边界圈
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查第一页

        // With no point, no search runs and the list stays empty, without even the tip row.
        if (sLatLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(sLatLonPoint, 1000, true));// 设置搜索区域为以sLatLonPoint为圆心，其周围1000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Stale replies from an earlier query are dropped here.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        updateAddressList(poiItems);
                    } else {
                        toast("无搜索结果");
                    }
                }
            } else {
                toast("无搜索结果");
            }
        }

    }

    /**
     * 及时更新周边地址
     *
     * @param poiItems poi
     */
    private void updateAddressList(List<PoiItem> poiItems) {
        // The tip goes first, then the POIs; with a page size of 20 the list holds at most 21
        // rows.
        sResultData.clear();
        sResultData.add(firstItem);
        sResultData.addAll(poiItems);
        // addressAdapter was created in searchPoi before the search started, so it exists here.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Sticky delivery means an EventBean posted before this screen registered still arrives. It is
     * stored in the inherited bean field that initData and onGetInputtips read.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sCurrentCity:
                // Sends the fix's city, not the district shown on the label.
                postSticky(new LatLng(location.getLatitude(), location.getLongitude()),
                        location.getCity(), "AppSwitchCityActivity");
                onBackPressed();
                break;
        }
    }
}
