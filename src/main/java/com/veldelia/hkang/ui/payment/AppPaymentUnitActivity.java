/*
 * Lets the user pick a payment institution for a city. Once the location permission is granted, it
 * takes one high-accuracy AMap fix, trims the city name, shows it as the title bar's right text
 * and requests that city's institutions. The id sent with each request comes from the tag of the
 * sticky EventBean that info stores in the inherited bean field. Tapping the right text opens
 * AppPaymentCityActivity, and a sticky result with flag "city" is read back in onResume and
 * triggers a new request. Choosing a row posts the unit and the shown city as a sticky event and
 * goes back.
 */
package com.veldelia.hkang.ui.payment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.PaymentUnitAdapter;
import com.veldelia.hkang.bean.ResPaymentUnitBean;
import com.veldelia.hkang.view.sortABCListView.SortCityModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_payment_unit_layout)
public class AppPaymentUnitActivity extends BaseActivity implements Api.OnRightButtonClickListener,
        RxJavaCallBack, XRecyclerAdapter.ItemClickListener,AMapLocationListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Created in initView and given its listener in initListener; the option below is built lazily
     * in permissionSuccess, and the client is released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * City from the last successful fix, with one trailing 市 removed; it is handed to the city
     * picker in onRightButtonClick.
     */
    private String city;
    /**
     * Rows of the last successful response; onItemClick indexes into it by adapter position.
     */
    private List<ResPaymentUnitBean.ResultBean> units;
    /**
     * Set only on a successful fix from the sticky event's tag; onResume sends this same value
     * with a manually picked city.
     */
    private String pid;

    @Override
    protected void initView() {
        setTitleText("机构选择");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        initEventBus(this);


    }

    @Override
    protected void onResume(){
        super.onResume();
        // bean holds whatever sticky EventBean info last received, and onResume runs on every
        // return to this screen, so the request repeats while that "city" event is still held.
        if (bean != null){
            if (notEmpty(bean.getFlag())){
                if (bean.getFlag().equals("city")){
                    // The cast assumes events flagged "city" carry a SortCityModel.
                    SortCityModel model = (SortCityModel) bean.getObject();
                    setRightText(model.getName());
                    //  请求机构
                    sHttpManager.paymentUnits(this,TOKEN,model.getName(),pid,this);

                }
            }
        }
    }


    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);

        //设置定位回调监听
        mLocationClient.setLocationListener(this);
    }

    @Override
    protected void initData() {
        // Location only starts once this permission is granted; GD_MAP_CODE is matched in
        // permissionSuccess.
        requestPermission(AppConstant.GD_MAP, AppConstant.GD_MAP_CODE);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        if (requestCode == AppConstant.GD_MAP_CODE){
            showProgressDialog("定位中",0);
            if(null == mLocationOption){
                mLocationOption = new AMapLocationClientOption();
            }
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);

            //单位是毫秒
            mLocationOption.setHttpTimeOut(10000);

            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();
        }
    }


    @Override
    public void onRightButtonClick(View v) {
        // Posts the located city as a sticky event for the picker before opening it.
        postSticky(null,city);

        goTo(AppPaymentCityActivity.class);
    }



    @Override
    public void response(Object data, String tag) {
        ResPaymentUnitBean bean = gson(data,ResPaymentUnitBean.class);
        // Success is the string "200" here; any other code only shows the server message and keeps
        // the current list.
        if (!bean.getCode().equals("200")){
            toast(bean.getMsg());
        }else {
            units = bean.getResult();
            // An empty or missing result clears the adapter so rows from an earlier city
            // disappear.
            if (units != null && units.size() > 0){

                PaymentUnitAdapter adapter = new PaymentUnitAdapter(this,units,R.layout.ui_payment_unit_item_layout);

                mRecycler.setAdapter(adapter);

                adapter.setOnItemClickListener(this);
            }else {
                toast("暂无相关数据");
                mRecycler.setAdapter(null);
            }
        }

    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onItemClick(int position) {
        // The right text is the city currently shown, located or picked, so the caller gets the
        // unit together with its city.
        postSticky(units.get(position),getRightText(),"AppPaymentUnitActivity");
        onBackPressed();
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean){
        this.bean = eventBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request before releasing the client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        hideProgressDialog();
        if (location != null) {
            if (location.getErrorCode() == 0) {

                showLog(location.toString());
                city = location.getCity();
                // Drops one trailing 市; e.g. a name of length 3 ending in 市 becomes substring(0,
                // 2), its first two characters.
                if (city.endsWith("市")){
                    city = city.substring(0,city.length() -1 );

                }
                setRightText(city);
                //请求机构
                if (bean != null && !isEmpty(bean.getTag())) {
                    pid = bean.getTag();
                    sHttpManager.paymentUnits(this, TOKEN, city, pid, this);
                }
            } else {
                toast("定位失败");
            }
        }

    }
}
