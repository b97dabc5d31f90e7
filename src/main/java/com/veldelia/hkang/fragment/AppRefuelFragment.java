/*
 * Shows nearby fuel stations for the device's current location and lets the user sort them, filter
 * by fuel grade, page through results and open a station or navigate to it. initData starts two
 * network requests whose replies come back through response(), which routes on the key string to
 * build the fuel-grade dialog list, rebuild the station list, or append another page. The toggle,
 * grade choice, refresh and load-more all reuse the coordinates, sort type, grade and page kept in
 * fields. A station row's secondary tap stores its coordinates and opens the map-choice dialog,
 * whose buttons hand those coordinates to a map app.
 */
package com.veldelia.hkang.fragment;

import android.content.DialogInterface;
import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.MapUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.NativeOilAdapter;
import com.veldelia.hkang.adapter.OilTypesAdapter;
import com.veldelia.hkang.bean.ResNativeOilBean;
import com.veldelia.hkang.bean.ResOilTypeBean;
import com.veldelia.hkang.ui.oil.AppJuOilActivity;
import com.veldelia.hkang.ui.oil.AppRefuelDetailActivity;
import com.veldelia.hkang.utils.LocationUtils;
import com.veldelia.hkang.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class AppRefuelFragment extends BaseFragment implements DialogInterface.OnClickListener, View.OnClickListener,
        RxJavaCallBack, XRecyclerAdapter.ItemClickListener, NativeOilAdapter.OnAppItemClickListener,
        Api.OnAppItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.sLeftBack)
    FrameLayout sLeftBack;
    @BindView(R.id.sCity)
    TextView sCity;
    @BindView(R.id.mSwitchCity)
    FrameLayout mSwitchCity;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.mType)
    TextView mType;
    @BindView(R.id.mOilType)
    TextView mOilType;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * type is sent as the sort order and only flips between "0" and "1"; oil_num is the grade sent
     * with every list request, starting at "92".
     */
    private String type = "0", oil_num = "92";
    /**
     * Set from the tapped station just before the map dialog opens, and read when one of its map
     * buttons is pressed.
     */
    private String lat, lng;
    private XDialog mMapDialog, mOilTypeDialog;
    /**
     * Shared by the adapter and the click handlers: positions from the list index straight into
     * it, and load-more appends to it.
     */
    private List<ResNativeOilBean.ResultBean> nativeOils;
    private NativeOilAdapter oilAdapter;
    private RecyclerView mOilTypes;
    private List<ResOilTypeBean.ResultBean> oilTypes;
    /**
     * Page 1 means a fresh list; every request that rebuilds the list resets it to 1 first.
     */
    private int page = 1;
    @BindView(R.id.mOilRefresh)
    SmartRefreshLayout mRefresh;
    /**
     * Filled only by getOilList; sorting, grade changes, refresh and load-more all resend these
     * stored strings instead of reading a new location.
     */
    private String latitude;
    private String longitude;
    private Location location;
    @BindView(R.id.mOilTypeLayout)
    LinearLayout mOilTypeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.app_refuel_fragment;
    }

    @Override
    protected void initView() {
        supportToolBar(toolBar);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(20, 0, 20, 0));
        mMapDialog = mDialogManager.bottom(getActivity(), R.layout.app_map_location_layout);
        mOilTypeDialog = mDialogManager.bottom(getActivity(), R.layout.ui_oil_type_layout);
        // Found inside the grade dialog's own layout, not the fragment's, so it exists only after
        // that dialog is created.
        mOilTypes = mOilTypeDialog.getView(R.id.mOilTypes);
        mOilTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more then runs only on an explicit pull-up, not automatically when the list end
        // scrolls into view.
        mRefresh.setEnableAutoLoadMore(false);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mType.setOnClickListener(this);
        mOilTypeLayout.setOnClickListener(this);
        mMapDialog.setOnClickListener(R.id.sGaoDe, this);
        mMapDialog.setOnClickListener(R.id.sBaiDu, this);
        mMapDialog.setOnClickListener(R.id.sTX, this);
        mMapDialog.setOnClickListener(R.id.cancel, this);
        mOilTypeDialog.setOnClickListener(R.id.mOilCancel, this);
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // The grade list and the station list are requested independently; their replies may
        // arrive in either order.
        sHttpManager.nativeOilType(getActivity(), this);
        // If getOilList throws, location permission is requested, and permissionSuccess runs
        // getOilList again once it is granted.
        try {
            getOilList();
        } catch (Exception e) {
            requestPermission(AppConstant.GD_MAP_LOCATION, AppConstant.GD_MAP_CODE);
        }
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        getOilList();
    }

    private void getOilList() {
        // On success the coordinates are converted to strings and also written under the keys
        // LONGITUDE and LATITUDE before the first page is requested.
        location = LocationUtils.getLocation(requireActivity());
        if (location != null) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            s.putString("LONGITUDE", longitude);
            s.putString("LATITUDE", latitude);
            sHttpManager.nativeOil(getActivity(), SPUtils.getToken(), longitude,
                    latitude, type, oil_num, page, "native_oil", this);
        } else {
            // Without a location only a toast is shown; no station request is sent.
            toast("定位失败");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                mMapDialog.dismiss();
                break;
            case R.id.mOilCancel:
                mOilTypeDialog.dismiss();
                break;
            case R.id.mOilTypeLayout:
                mOilTypeDialog.show();
                break;
            case R.id.mType:
                // Any change of sort starts again from page 1; after two load-mores page is 3, and
                // tapping the toggle sends page 1.
                page = 1;
                // "0" becomes "1" and the other way round, with the label updated to match; any
                // other value leaves type as it is and still re-requests.
                if (type.equals("0")) {
                    type = "1";
                    mType.setText("价格优先");
                } else if (type.equals("1")) {
                    type = "0";
                    mType.setText("离我最近");
                }
                sHttpManager.nativeOil(getActivity(), SPUtils.getToken(), longitude,
                        latitude, type, oil_num, page, "native_oil", this);
                break;
            case R.id.sBaiDu:
                // Each map button uses lat and lng from the last row whose map action was tapped,
                // then closes the dialog.
                MapUtils.goToBaiDuMap(Objects.requireNonNull(getActivity()), mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sGaoDe:
                MapUtils.goToGaoDeMap(Objects.requireNonNull(getActivity()), mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            case R.id.sTX:
                MapUtils.goToTXMap(Objects.requireNonNull(getActivity()), mMapDialog, lat, lng);
                mMapDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A sticky EventBus subscriber: on registration it also receives the last EventBean posted,
     * not only later ones.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object o, String key) {
        // The key is the tag passed with each request, so "native_oil" replaces the list and
        // "native_oil_more" appends to it.
        switch (key) {
            case "native_oil":
                setData(o);
                break;
            case "native_oil_type":
                setOilTypes(o);
                break;
            case "native_oil_more":
                setMoreData(o);
                break;
            default:
                break;
        }
        // Runs for every key, so whichever refresh or load-more animation is showing stops once
        // any reply arrives.
        mRefresh.closeHeaderOrFooter();
    }

    /**
     * On a non-"200" code only the message is shown; page has already been incremented by
     * onLoadMore and stays so.
     */
    private void setMoreData(Object o) {
        ResNativeOilBean bean = gson(o, ResNativeOilBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        List<ResNativeOilBean.ResultBean> data = bean.getResult();
        // An empty page adds nothing and leaves the list unchanged.
        if (data != null && data.size() > 0) {
            nativeOils.addAll(data);
            oilAdapter.notifyDataSetChanged();
        }
    }

    private void setOilTypes(Object o) {
        ResOilTypeBean bean = gson(o, ResOilTypeBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        oilTypes = bean.getResult();
        OilTypesAdapter typesAdapter = new OilTypesAdapter(getActivity(), oilTypes, R.layout.ui_oil_types_item_layout);
        mOilTypes.setAdapter(typesAdapter);
        typesAdapter.setOnAppItemClickListener(this);
    }

    /**
     * Builds a new adapter on every call, so a refresh, sort or grade change replaces the rows
     * instead of merging into them.
     */
    private void setData(Object o) {
        ResNativeOilBean bean = gson(o, ResNativeOilBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        nativeOils = bean.getResult();
        // An empty or null result also gets a new adapter, so no previous rows stay on screen.
        if (nativeOils == null) nativeOils = new ArrayList<>();
        oilAdapter = new NativeOilAdapter(getActivity(), nativeOils, R.layout.ui_native_refuel_item_layout);
        mRecycler.setAdapter(oilAdapter);
        oilAdapter.setOnItemClickListener(this);
        oilAdapter.setOnAppItemClickListener(this);
    }

    @Override
    public void error(String e) {
        mRefresh.closeHeaderOrFooter();
        toast(e);
    }

    /**
     * Stations with oil_type 1 post the whole row and open the detail screen; all others post
     * name, id and the current grade for the other screen.
     */
    @Override
    public void onItemClick(int position) {
        if (nativeOils.get(position).getOil_type() == 1) {
            postSticky(nativeOils.get(position));
            goTo(AppRefuelDetailActivity.class);
        } else {
            postSticky(nativeOils.get(position).getGasName(), nativeOils.get(position).getGasId(), oil_num);
            goTo(AppJuOilActivity.class);
        }
    }

    /**
     * Reads coordinates from nativeOils, so this two-argument callback serves station rows; it
     * only stores them and opens the map dialog.
     */
    @Override
    public void onAppItemClick(View view, int position) {
        lat = nativeOils.get(position).getGasAddressLatitude();
        lng = nativeOils.get(position).getGasAddressLongitude();
        mMapDialog.show();
    }

    /**
     * Reads from oilTypes, so this callback serves the grade dialog's list; a value of "95" shows
     * "95#" and reloads page 1.
     */
    @Override
    public void onAppItemClick(int position) {
        mOilTypeDialog.dismiss();
        oil_num = oilTypes.get(position).getValue();
        mOilType.setText(oil_num + "#");
        page = 1;
        sHttpManager.nativeOil(getActivity(), SPUtils.getToken(), longitude,
                latitude, type, oil_num, page, "native_oil", this);
    }

    /**
     * Increments first, so the request asks for the next page; the reply is tagged to be appended
     * by setMoreData.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        sHttpManager.nativeOil(getActivity(), SPUtils.getToken(), longitude,
                latitude, type, oil_num, page, "native_oil_more", this);
    }

    /**
     * Same request as the initial load but with the stored coordinates and current sort and grade.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.nativeOil(getActivity(), SPUtils.getToken(), longitude,
                latitude, type, oil_num, page, "native_oil", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
