/*
 * Shows one gas station's details, lets the user pick a fuel type and a pump gun, and starts
 * payment or map navigation. initData reads the station from the sticky EventBean, fills the
 * header and asks nativeOilDetail for the station's price list. response sends "native_oil_detail"
 * to setData and "native_oil_pay" to oilPay. setData preselects the fuel whose name matches the
 * station entry and builds the fuel and gun adapters. After that, the two onItemClick handlers
 * keep one fuel and at most one gun checked, and paying needs a chosen gun.
 */
package com.veldelia.hkang.ui.oil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.FlowLayoutManager;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.MapUtils;
import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.NativeOilTypeAdapter;
import com.veldelia.hkang.adapter.OilGunAdapter;
import com.veldelia.hkang.bean.ResBean;
import com.veldelia.hkang.bean.ResNativeOilBean;
import com.veldelia.hkang.bean.ResRefuelDetailBean;
import com.veldelia.hkang.ui.home.AppRefuelActivity;
import com.lzy.imagepicker.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_refuel_detail_activity)
public class AppRefuelDetailActivity extends BaseActivity implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.mOilType)
    RecyclerView mOilType;

    @BindView(R.id.mOilGunType)
    XGridView mOilGunType;

    @BindView(R.id.mOilPrice)
    TextView mOilPrice;

    @BindView(R.id.mDistance)
    TextView mDistance;

    @BindView(R.id.mAddress)
    TextView mAddress;

    @BindView(R.id.mNavigation)
    LinearLayout mNavigation;

    @BindView(R.id.mOilName)
    TextView mOilName;

    @BindView(R.id.mAvatar)
    ImageView mAvatar;

    @BindView(R.id.mOilWarn)
    TextView mOilWarn;

    @BindView(R.id.mPay)
    TextView mPay;

    @BindView(R.id.mDiscountA)
    TextView mDiscountA;

    @BindView(R.id.mDiscountB)
    TextView mDiscountB;

    /**
     * Price entries from the detail reply, also handed to oilTypeAdapter; their check flags mark
     * the selected fuel.
     */
    private List<ResRefuelDetailBean.ResultBean.OilPriceListBean> details;

    /**
     * Guns of the selected fuel; this list is replaced whenever the fuel changes.
     */
    private List<ResRefuelDetailBean.ResultBean.OilPriceListBean.GunNosBean> gunNos;

    private NativeOilTypeAdapter oilTypeAdapter;

    private OilGunAdapter gunAdapter;

    /**
     * Index into details of the selected fuel; it stays 0 if setData finds no name match.
     */
    private int oilSelectPosition = 0;

    /**
     * Index into gunNos of the chosen gun, or -1 when none is chosen; pay refuses to run at -1.
     */
    private int gunPosition = -1;

    /**
     * Station entry taken from the sticky EventBean in initData. Its oil name drives the
     * preselection, and its gas id is sent with both requests.
     */
    private ResNativeOilBean.ResultBean oilInfo;

    private XDialog mMapDialog;

    /**
     * Copied from oilInfo when navigation is tapped, then passed to whichever map button is
     * pressed next.
     */
    private String lat;

    private String lng;

    @Override
    protected void initView() {
        mOilType.setLayoutManager(new FlowLayoutManager());
        mOilType.addItemDecoration(new XRecyclerViewDecoration(20, 0, 0, Utils.dp2px(this, 15)));
        initEventBus(this);
        SpannableString warning = new SpannableString(
                "请务必  先到达加油站  与工作人员确认后在付款，切勿先买单后加油，避免异常订单的产生！");
        ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
        // Offsets 3 to 11 cover the two spaces, the six-character phrase and the next space, so
        // they must be recounted if the text changes.
        warning.setSpan(new StyleSpan(Typeface.BOLD), 3, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        warning.setSpan(red, 3, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mOilWarn.setText(warning);
        // Bottom dialog whose map buttons and cancel are wired in initListener, so it must exist
        // before that runs.
        mMapDialog = mDialogManager.bottom(this, R.layout.app_map_location_layout);
    }

    @Override
    protected void initListener() {
        mPay.setOnClickListener(this);
        mNavigation.setOnClickListener(this);
        mMapDialog.setOnClickListener(R.id.sGaoDe, this);
        mMapDialog.setOnClickListener(R.id.sBaiDu, this);
        mMapDialog.setOnClickListener(R.id.sTX, this);
        mMapDialog.setOnClickListener(R.id.cancel, this);
    }

    @Override
    protected void initData() {
        // bean must hold a ResNativeOilBean.ResultBean here, delivered through info.
        oilInfo = (ResNativeOilBean.ResultBean) bean.getObject();
        glide(oilInfo.getGasLogoSmall(), mAvatar);
        mOilName.setText(oilInfo.getGasName());
        mOilPrice.setText("¥" + oilInfo.getPriceYfq() + "/升/" + oilInfo.getOilName());
        mDistance.setText("距离" + oilInfo.getJuli());
        mAddress.setText(oilInfo.getGasAddress());
        // The reply comes back to response as "native_oil_detail".
        sHttpManager.nativeOilDetail(this, TOKEN, oilInfo.getGasId(), this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String tag) {
        switch (tag) {
            case "native_oil_detail":
                setData(object);
                break;
            case "native_oil_pay":
                oilPay(object);
                break;
        }
    }

    /**
     * Handles the pay reply: a non-200 code or an empty result only shows the message.
     */
    private void oilPay(Object object) {
        ResBean bean = gson(object, ResBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        if (isEmpty(bean.getResult())) {
            toast(bean.getMsg());
            return;
        }
        // The result is posted as a sticky event before goTo, so it is still there for a
        // subscriber that registers later.
        postSticky(null, bean.getResult(), "AppRefuelDetailActivity");
        goTo(AppRefuelActivity.class);
    }

    private void setData(Object object) {
        ResRefuelDetailBean bean = gson(object, ResRefuelDetailBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getMsg());
            return;
        }
        ResRefuelDetailBean.ResultBean result = bean.getResult();
        setTitleText(result.getGasName());
        details = result.getOilPriceList();
        String oilName = oilInfo.getOilName();
        // Clears every check and remembers the matching fuel. With repeated names the last match
        // wins; with no match the previous index is kept. details must not be empty, because the
        // get calls below run unconditionally.
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setCheck(false);
            if (details.get(i).getOilName().equals(oilName)) {
                oilSelectPosition = i;
            }
        }
        details.get(oilSelectPosition).setCheck(true);
        mDiscountA.setText("降" + details.get(oilSelectPosition).getGun_money());
        mDiscountB.setText("降" + details.get(oilSelectPosition).getCheap_money());
        // Adapters are built only here; onItemClick later changes these same entries and notifies
        // the adapters.
        oilTypeAdapter = new NativeOilTypeAdapter(this, details, R.layout.ui_oil_type_item_layout);
        mOilType.setAdapter(oilTypeAdapter);
        oilTypeAdapter.setOnItemClickListener(this);
        gunNos = details.get(oilSelectPosition).getGunNos();
        gunAdapter = new OilGunAdapter(this, gunNos, R.layout.ui_oil_gun_item_layout);
        mOilGunType.setAdapter(gunAdapter);
        mOilGunType.setOnItemClickListener(this);
    }

    @Override
    public void error(String e) {
        toast(e);
    }

    @Override
    public void onItemClick(int position) {
        // Tapping the fuel that is already checked changes nothing and keeps the chosen gun.
        if (oilSelectPosition == position) {
            return;
        }
        oilSelectPosition = position;
        for (int i = 0; i < details.size(); i++) {
            details.get(i).setCheck(false);
        }
        details.get(position).setCheck(true);
        mOilPrice.setText("¥" + details.get(position).getPriceYfq() + "/升/" + details.get(position).getOilName());
        oilTypeAdapter.notifyDataSetChanged();
        mDiscountA.setText("降" + details.get(oilSelectPosition).getGun_money());
        mDiscountB.setText("降" + details.get(oilSelectPosition).getCheap_money());
        // Example: with gun 2 chosen on fuel 0, tapping fuel 1 sets gunPosition to -1 and unchecks
        // all of fuel 1's guns, so Pay asks for a gun again.
        gunPosition = -1;
        gunNos = details.get(oilSelectPosition).getGunNos();
        for (int i = 0; i < gunNos.size(); i++) {
            gunNos.get(i).setCheck(false);
        }
        // The new fuel's gun list is passed to the adapter before it is notified.
        gunAdapter.setData(gunNos);
        gunAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one gun is checked at a time. gunPosition follows the grid position.
        gunPosition = position;
        for (int i = 0; i < gunNos.size(); i++) {
            gunNos.get(i).setCheck(false);
        }
        gunNos.get(position).setCheck(true);
        gunAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mPay:
                if (gunPosition == -1) {
                    toast("请选择油枪号！");
                    return;
                }
                // gunPosition is only valid for the current gunNos, which is why onItemClick resets it
                // on every fuel change.
                sHttpManager.nativeOilPay(this, TOKEN, oilInfo.getGasId(), gunNos.get(gunPosition).getGunNo(), this);
                break;
            case R.id.mNavigation:
                // The coordinates are stored when the dialog opens, so every map button uses the
                // same station.
                lat = oilInfo.getGasAddressLatitude();
                lng = oilInfo.getGasAddressLongitude();
                mMapDialog.show();
                break;
            case R.id.cancel:
                mMapDialog.dismiss();
                break;
            case R.id.sGaoDe:
                // Each map button passes the stored coordinates and the dialog to MapUtils, then
                // closes the dialog.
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
        }
    }
}
