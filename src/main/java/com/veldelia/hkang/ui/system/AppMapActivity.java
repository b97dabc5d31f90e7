/*
 * Picks a place, starting from the device's position. initView registers for the opener's sticky
 * event and keeps its tag in from. initData starts a single location request. onLocationChanged
 * stores center, city and a current-position row, then calls search with an empty keyword to list
 * places nearby. Each edit of the keyword box searches again. query holds the latest request, so
 * onPoiSearched ignores replies to earlier ones. A tap posts the chosen item to the requester and
 * leaves. onDestroy stops and frees the location client.
 */
package com.veldelia.hkang.ui.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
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

/**
 * Place picker. Locates the device once, lists the places around it (the current position
 * first) or the places of the city matching the typed keyword, and hands the tapped place back
 * as a sticky EventBean(PoiItem, "map", requester), the requester being the tag the opener
 * posted (for example "native_oil").
 */
@Bind(layoutId = R.layout.app_map_activity, bindToButterKnife = false)
public class AppMapActivity extends BaseActivity implements AMapLocationListener,
        PoiSearch.OnPoiSearchListener, TextWatcher, AdapterView.OnItemClickListener {

    private EditText sKeyWord;
    private ListView sAddressList;
    private AMapLocationClient mLocationClient;
    private SearchAddressAdapter addressAdapter;
    private final List<PoiItem> places = new ArrayList<>();
    /**
     * Synthetic row for the device's own position; it is put first only when the keyword is empty.
     */
    private PoiItem currentItem;
    /**
     * Null until the first successful fix, and search returns early until then, so typing before
     * location succeeds does nothing.
     */
    private LatLonPoint center;
    private String city = "";
    private String from;
    /**
     * The last query issued; only a reply carrying an equal query is shown.
     */
    private PoiSearch.Query query;

    @Override
    protected void initView() {
        setTitleText("选择位置");
        initEventBus(this);
        // A sticky EventBus event is delivered while the subscriber registers, so info has already
        // set bean here. That is why this line must stay after initEventBus.
        from = bean != null ? bean.getTag() : null;
        sKeyWord = findViewById(R.id.sKeyWord);
        sAddressList = findViewById(R.id.sAddressList);
        addressAdapter = new SearchAddressAdapter(this, places, R.layout.app_search_address_item_layout);
        sAddressList.setAdapter(addressAdapter);
    }

    @Override
    protected void initListener() {
        sKeyWord.addTextChangedListener(this);
        sAddressList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showProgressDialog("正在定位中..", 0);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single fix is requested, so center and city stay fixed for the life of the screen.
        option.setOnceLocation(true);
        option.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        hideProgressDialog();
        if (location == null || location.getErrorCode() != 0) {
            toast("定位失败");
            return;
        }
        center = new LatLonPoint(location.getLatitude(), location.getLongitude());
        city = location.getCity();
        // Example: when the fix has no AOI name, the district is shown after "当前位置：".
        String name = isEmpty(location.getAoiName()) ? location.getDistrict() : location.getAoiName();
        // The "regeo" id makes the list show this row without an address line.
        currentItem = new PoiItem("regeo", center, "当前位置：" + name, location.getAddress());
        currentItem.setCityName(location.getCity());
        currentItem.setAdName(location.getDistrict());
        search("");
    }

    /**
     * An empty keyword lists places within 1000 m of the device; otherwise the city is searched.
     */
    private void search(String keyword) {
        if (center == null) {
            return;
        }
        // Only the first page (pageNum 0) of 20 results is ever requested.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (isEmpty(keyword)) {
            poiSearch.setBound(new PoiSearch.SearchBound(center, 1000, true));
        } else {
            // A keyword search covers the whole city from the fix, kept inside it by the city
            // limit.
            query.setCityLimit(true);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Replies to an older query (the keyword has changed since) are dropped.
        if (result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
            return;
        }
        places.clear();
        // Example: clearing the keyword gives the current-position row followed by places nearby,
        // while typing a name gives the matching places only.
        if (isEmpty(query.getQueryString()) && currentItem != null) {
            places.add(currentItem);
        }
        // Results are added only for rCode 1000. With any other code the list keeps just the
        // current-position row (empty keyword), or it ends up empty and the toast shows.
        if (rCode == 1000 && result.getPois() != null) {
            places.addAll(result.getPois());
        }
        addressAdapter.notifyDataSetChanged();
        if (places.isEmpty()) {
            toast("无搜索结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes places, the list the adapter shows, so with an empty keyword position 0
        // is the current-position row. from is null when no sticky event arrived.
        postSticky(places.get(position), "map", from);
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit starts a search; trimming makes a keyword of only spaces act as empty and
        // list places nearby.
        search(s.toString().trim());
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null if the screen is destroyed before initData runs.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
