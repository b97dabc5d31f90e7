/*
 * Shows one shopping item's detail screen and routes taps on the title or coupon row to the
 * matching shop app, SDK page or login flow. The sticky subscriber info() sets bean, and initData
 * reads it to choose between two paths. With no tag and no flag, setJdData fills the views from a
 * list item carried in the event. Otherwise getGoodsDetail fetches the item and response() hands
 * the "detail" reply to setDetail. Both paths fill coupon_url and goods_type, which setBuyClick
 * and title2detail later read, while num_iid is set only on the fetch path and shopInfo only on
 * the list-item path.
 */
package com.veldelia.hkang.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.BannerAdapter;
import com.veldelia.hkang.alipay.AliManage;
import com.veldelia.hkang.bean.ResBindSessionKeyBean;
import com.veldelia.hkang.bean.ResGoodDetailBean;
import com.veldelia.hkang.bean.ResShopListsBean;
import com.veldelia.hkang.listener.TaoGoodsLitener;
import com.veldelia.hkang.ui.system.AppLoginActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_shop_detail_layout)
public class AppShopDetailActivity extends BaseActivity implements RxJavaCallBack, AlibcTradeCallback, View.OnClickListener,OpenAppAction {


    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.mGain)
    TextView mGain;
    @BindView(R.id.sImgWeb)
    WebView sImgWeb;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.sImgLayout)
    LinearLayout sImgLayout;

    /**
     * coupon_url starts empty, so tbLogin skips its order update until setJdData or setDetail has
     * stored a link; num_iid and goods_type stay null until initData runs.
     */
    private String coupon_url = "",num_iid,goods_type;
    private ResShopListsBean.ResultBean shopInfo;
    /**
     * One attach parameter object is reused for both Kepler page openings and is never filled in
     * here.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();


    @Override
    public void initView() {
        setTitleText("商品详情");
        // A stored value of exactly "1" shows the mGain view, and every other value hides it.
        if (s.getString("GIVE_MONEY").equals("1")) {
            mGain.setVisibility(View.VISIBLE);
        } else {
            mGain.setVisibility(View.GONE);
        }

        // Registers this activity for events, which makes info() the receiver that supplies bean
        // before initData reads it.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        tvName.setOnClickListener(this);
        rlQuan.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When tag and flag are both empty, the item comes as an object in the event; otherwise
        // tag is the item id and flag the goods type, so tag "123" with flag "2" requests item
        // "123" of type "2".
        if(isEmpty(bean.getTag()) && isEmpty(bean.getFlag())){
            setJdData();
        }else{
            num_iid = bean.getTag();
            goods_type = bean.getFlag();
            getDesNet();
        }
    }

    private void setJdData() {
        // The cast expects the event object to be a list item; num_iid is not set on this path, so
        // title taps for types "0" to "2" show the error toast.
        shopInfo = (ResShopListsBean.ResultBean) bean.getObject();
        goods_type = shopInfo.getGoods_type();
        coupon_url = shopInfo.getCoupon_click_url();
        tvName.setText(shopInfo.getTitle());
        tvPrice.setText("原价" + shopInfo.getPrice());
        tv1.setText(""+shopInfo.getCoupon_price());
        // Strikes through the original-price text set just above.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        banner.setAdapter(new BannerAdapter(this, shopInfo.getContont()));
        tv_xl.setText("月销:" + shopInfo.getMonth_sales() + "笔");
        tv_yhq.setText(shopInfo.getCoupon_money());
        // This path always shows the JD logo as the shop image.
        img_dp.setBackgroundResource(R.drawable.icon_shop_detail_jd_logo);
        tv_qjd.setText(shopInfo.getShop().getShop_title());
        tv_qjd1.setText(shopInfo.getShop().getType());
        sImgWeb.setVisibility(View.GONE);

        // Each content URL becomes a FIT_XY ImageView loaded by Glide and appended after any views
        // already in the layout.
        if (shopInfo.getContont()!=null&&shopInfo.getContont().size()>0){
            for (int i=0;i<shopInfo.getContont().size();i++){
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(shopInfo.getContont().get(i)).into(imageView);
                sImgLayout.addView(imageView);
            }
        }
    }

    private void getDesNet() {
        // The server reply is handled by response(), whose "detail" branch fills the screen.
        sHttpManager.getGoodsDetail(this, TOKEN,num_iid,goods_type, this);
    }
    // 淘宝登录
    public void tbLogin(final String coupon_url) {
        AliManage.aliLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                AppShopDetailActivity.this.s.putBoolean("IS_ALI_LOGIN", true);
                SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                if (!TextUtils.isEmpty(coupon_url)) {
                    sHttpManager.updateOrder(AppShopDetailActivity.this, SPUtils.getToken(), SPUtils.getAccessToken(), AppShopDetailActivity.this);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                Log.e("", "");
            }
        });
    }

    /**
     * Types "0" and "1" share the Taobao path, logging in first when no login is recorded; "2"
     * opens the coupon link and closes this screen only if the Pinduoduo app is installed; "6"
     * opens the link through Kepler, reporting to onStatus; any other type does nothing.
     */
    private void setBuyClick() {
        switch (goods_type) {
            case "0":
            case "1":
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    sHttpManager.updateOrder(this, SPUtils.getToken(), SPUtils.getAccessToken(), this);
                } else {
                    tbLogin(coupon_url);
                }
                break;
            case "2":
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coupon_url));
                    startActivity(intent);
                    finish();
                } else {
                    toast("您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
            case "6":
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, coupon_url, mKeplerAttachParameter, this);
                break;
        }

    }

    /**
     * Flag GET_GIDS is passed to getPackageInfo; only the lookup's success matters, and any lookup
     * failure, checked or runtime, counts as not installed.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * As a sticky subscriber it also receives the latest event posted before registration, and
     * each new event replaces bean.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    /**
     * Only the "session_key" and "detail" reply types are handled; others are ignored.
     */
    @Override
    public void response(Object response, String type) {
        switch (type) {
            case "session_key":
                ResBindSessionKeyBean sessionKeyBean = gson(response, ResBindSessionKeyBean.class);
                // A "200" code opens coupon_url in the Alibaba page; any other code shows the
                // failed-coupon hint dialog.
                if(sessionKeyBean.getCode().equals("200")){
                    AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                }else{
                    XUtils.hintDialog(this, "领券失败", 2);
                }
                break;
            case "detail":
                setDetail(response);
                break;
        }
    }

    private void setDetail(Object response) {
        ResGoodDetailBean bean = gson(response,ResGoodDetailBean.class);
        // A non-200 reply only shows the server message and leaves every view unfilled.
        if(!bean.getCode().equals("200")){
            toast(bean.getMsg());
            return;
        }

        ResGoodDetailBean.ResultBean resultBean = bean.getResult();
        coupon_url = resultBean.getCoupon_click_url();
        tvName.setText(resultBean.getTitle());
        // This plain price is later replaced with a labelled price only for numeric type 1 with
        // shop type C or B.
        tvPrice.setText("" + resultBean.getReserve_price());
        tv1.setText(resultBean.getCoupon_price()+"");
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        banner.setAdapter(new BannerAdapter(this, resultBean.getContont()));
        tv_xl.setText("月销:" + resultBean.getMonth_sales() + "笔");

        // Only the exact text "0" hides the coupon row and its divider; "0.00" leaves them
        // visible.
        if(resultBean.getCoupon_money().equals("0")){
            rlQuan.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else{
            rlQuan.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // Text containing ".00" is cut at its first dot, so "5.00" shows as "5" while "5.50" is
        // shown unchanged.
        if (resultBean.getCoupon_money().contains(".00")) {
            String money = resultBean.getCoupon_money().substring(0, resultBean.getCoupon_money().indexOf("."));
            tv_yhq.setText(money);
        } else {
            tv_yhq.setText(resultBean.getCoupon_money());
        }
        tv_dz.setText("" + resultBean.getProvcity());

        // Uses the goods_type field taken from the event flag, not the reply's type, to hide the
        // address for "2".
        if (goods_type.equals("2")) {
            tv_dz.setVisibility(View.GONE);
        }
        // This local copy shadows the field for the switch only; the field keeps the flag value
        // that the click handlers read. A numeric type 2 becomes "2".
        String goods_type = "" + resultBean.getGoods_type();
        switch (goods_type) {
            case "1":
                if (resultBean.getShop().getShop_type().equals("C")) {
                    tvPrice.setText("淘宝价 ￥" + resultBean.getReserve_price());
                } else if (resultBean.getShop().getShop_type().equals("B")) {
                    tvPrice.setText("天猫价 ￥" + resultBean.getReserve_price());
                }
                break;
            case "2":
                tvOldPrice.setText("拼多多价 ￥" + resultBean.getReserve_price());
                break;
            case "3":
                tvOldPrice.setText("京东 ￥" + resultBean.getReserve_price());
                break;
        }

        // Only numeric type 1 shows the shop name, type and picture, and the picture loads only
        // when its URL is non-empty; other types hide the shop block and its divider.
        if(resultBean.getGoods_type()==1){
            tv_qjd.setText("" + resultBean.getShop().getShop_title());
            tv_qjd1.setText("" + resultBean.getShop().getType());
            if(!TextUtils.isEmpty(resultBean.getShop().getPict_url())){
                Picasso.with(this).load(resultBean.getShop().getPict_url()).into(img_dp);
            }
        }else{
            llShop.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // The description images are appended to sImgLayout, just as on the list-item path, and
        // the web view stays hidden.
        sImgWeb.setVisibility(View.GONE);
        if (resultBean.getContont()!=null&&resultBean.getContont().size()>0){
            for (int i=0;i<resultBean.getContont().size();i++){
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(resultBean.getContont().get(i)).into(imageView);
                sImgLayout.addView(imageView);
            }
        }
    }

    /**
     * Network failures only show the exception text as a toast.
     */
    @Override
    public void error(String exception) {
        toast(exception);
    }

    /**
     * The trade success and failure callbacks are empty, so results from the Alibaba pages change
     * nothing here.
     */
    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

    }

    @Override
    public void onFailure(int code, String msg) {


    }

    /**
     * The coupon row needs a stored token and otherwise opens the login screen without buying; a
     * title tap needs no token.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlQuan:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    goTo(AppLoginActivity.class);
                    return;
                }
                setBuyClick();
                break;
            case R.id.tvName:
                title2detail();
                break;
        }
    }

    /**
     * Taps for types "0" to "2" need num_iid and show the error toast when it is empty.
     */
    private void title2detail() {
        switch (goods_type) {
            case "0":
            case "1":
                if(isEmpty(num_iid)){
                    toast("服务器出小差了， 马上报告老板解决~~");
                    return;
                }
                // Types "0" and "1" open the item in the Alibaba detail page, with this activity
                // as its trade callback.
                AliManage.getInstance(this).showDetail(num_iid, this);
                break;
            case "2":
                if(isEmpty(num_iid)){
                    toast("服务器出小差了， 马上报告老板解决~~");
                    return;
                }
                if (checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo")) {
                    // Appends num_iid to a fixed goods-page address, so num_iid "123" becomes the
                    // query value "123"; unlike setBuyClick, this screen stays open after
                    // launching.
                    String url = "http://mobile.yangkeduo.com/goods.html?goods_id=" + num_iid;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    toast("您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
            case "6":
                // shopInfo is only set on the setJdData path; a screen opened with an item id and
                // type "6" has no JD detail link and shows the error toast.
                if (shopInfo == null) {
                    toast("服务器出小差了， 马上报告老板解决~~");
                    return;
                }
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, shopInfo.getJd_detail(), mKeplerAttachParameter, this);
                break;
        }
    }

    /**
     * Receives status from both Kepler page openings. Status 3, 4, 2 and -1100 each add a toast,
     * while 0 or any other value only hides the dialog.
     */
    @Override
    public void onStatus(final int status, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback may arrive off the main thread; the dialog and toast calls below
                // run on the main thread.
                // Status 1 shows the progress dialog; every other status hides it, so a status
                // sequence of 1 then 3 shows the dialog, then hides it and toasts.
                if (status == 1) {
                    showProgressDialog("正在跳转", 0);
                } else {
                    hideProgressDialog();
                }
                if (status == 3) {
                    toast("您未安装京东app");
                } else if (status == 4) {
                    toast("您访问的链接不在白名单");
                } else if (status == 2) {
                    toast("打开京东异常");
                } else if (status == -1100) {
                    toast("未知错误");
                }
            }
        });
    }
}
