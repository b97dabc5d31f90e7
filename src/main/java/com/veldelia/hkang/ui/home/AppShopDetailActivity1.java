/*
 * Shows one product's detail screen: openMain passes a goods id and goods type through the Intent,
 * initView reads them, and initData sends a detail request whose response httpResponse routes to
 * setViewData to fill the price, coupon, shop and image views. The coupon row and the name text
 * start the purchase or item-page flows, branching on goods_type: types "0" and "1" go through the
 * Baichuan login and an order-update request, and type "2" hands a URL to another installed app.
 * Both network requests report back to httpResponse and are told apart by serial 1 or 100.
 * coupon_url is filled from the detail response and is shared by the purchase paths.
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
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.bridador.base.banner.XBanner;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.XUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.BannerAdapter;
import com.veldelia.hkang.alipay.AliManage;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.bean.GoodDetailBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.listener.TaoGoodsLitener;
import com.veldelia.hkang.ui.system.AppLoginActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.ToastUtils;
import com.veldelia.hkang.view.MyScrollView;
import com.squareup.picasso.Picasso;

import java.util.List;

import rx.Observable;

/**
 * 商品详情
 */
@Bind(layoutId = R.layout.activity_goods)
public class AppShopDetailActivity1 extends BaseActivity implements HttpRxListener, View.OnClickListener, AlibcTradeCallback {

    /**
     * Base key for the Intent extras; openMain appends "1" and "2" to it to make the keys for the
     * title and the goods type, and initView reads them back with the same keys.
     */
    private static final String POSITION = "AppShopDetailActivity";


    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.sImgLayout)
    LinearLayout sImgLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvQuan)
    TextView tvQuan;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.viewState)
    View viewState;
    @BindView(R.id.tv_dpdetails1)
    TextView tv_dpdetails1;
    @BindView(R.id.tv_dpdetails2)
    TextView tv_dpdetails2;
    @BindView(R.id.tv_dpdetails3)
    TextView tv_dpdetails3;
    @BindView(R.id.img_dp)
    SimpleDraweeView img_dp;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tv_qjd1)
    TextView tv_qjd1;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.sImgWeb)
    WebView sImgWeb;
    @BindView(R.id.tv_qjd)
    TextView tv_qjd;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Goods id from the launching Intent; it is sent as num_iid in the detail request and used to
     * open the item page from tvName.
     */
    private String num_iid;
    /**
     * Starts empty and is set from the detail response in setViewData, so the coupon-row purchase
     * paths only have a target after the serial 1 request succeeds.
     */
    private String coupon_url = "";
    /**
     * Goods type from the Intent; switch statements and equals calls dereference it in
     * setViewData, setBuyClick and onClick, so it must be non-null.
     */
    private String goods_type;







    /**
     * Example: openMain(ctx, "T", "42", "1") puts "42" under "AppShopDetailActivity", "T" under
     * "AppShopDetailActivity1" and "1" under "AppShopDetailActivity2". FLAG_ACTIVITY_NEW_TASK lets
     * the call start this screen from a non-Activity context.
     */
    public static void openMain(Context context, String title,String goodId,String goodType) {
        Intent intent = new Intent(context, AppShopDetailActivity1.class);
        intent.putExtra(POSITION, goodId);
        intent.putExtra(POSITION +1, title);
        intent.putExtra(POSITION +2, goodType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        hideTitleBar();
        hideTitleBarLine();
        num_iid=getIntent().getStringExtra(POSITION);
        goods_type=getIntent().getStringExtra(POSITION+2);
        // The back button is wired to finish in onViewClicked but is hidden here.
        ivBack.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // A click on tvName goes to onClick, not to the ButterKnife onViewClicked handler, which
        // only covers rlQuan and ivBack.
        tvName.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getDesNet();

    }


    /*---------------------------展示商品详情------------------------*/
    private void setViewData(GoodDetailBean.ResultBean data) {
        // Kept for the purchase paths in setBuyClick and tbLogin, and for the serial 100 response.
        coupon_url= data.getCoupon_click_url();
        //商品名
        tvName.setText("     " +data.getTitle());
        //原价
        tvPrice.setText(""+data.getReserve_price());
        //券后价格
        tv1.setText(""+data.getCoupon_price());
        //删除线
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        //banner
        setBannerData(data.getPict_url());
        //月销
        tv_xl.setText("月销:" + data.getMonth_sales() + "笔");
        // A coupon amount of "0" hides the coupon row and its divider. The value is compared as
        // text, so "0.00" does not match and keeps the row visible.
        if (data.getCoupon_money().equals("0")) {
            rlQuan.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else{
            rlQuan.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // Example: "5.00" contains ".00" and is cut at the first dot to "5", while "5.50" does not
        // contain ".00" and is shown as is.
        if (data.getCoupon_money().contains(".00")) {
            String money = data.getCoupon_money().substring(0, data.getCoupon_money().indexOf("."));
            tv_yhq.setText(money);
        }else{
            tv_yhq.setText(data.getCoupon_money());
        }
        //所在地
        tv_dz.setText(""+data.getProvcity());
        // Hides the location for goods_type "2"; this type is read from the Intent, not from the
        // response.
        if (goods_type.equals("2")){
            tv_dz.setVisibility(View.GONE);
        }

        // Appending "" turns the response's goods type into a string, so null becomes "null",
        // matches no case and leaves the icon and labels as set above. In case "1", shop type "C"
        // or "B" picks the icon and overwrites tvPrice with a prefixed price, and other shop types
        // keep the plain reserve price. Cases "2" and "3" write the prefixed price to tvOldPrice
        // instead.
        switch (data.getGoods_type()+""){
            case "1":
                if (data.getShop().getShop_type().equals("C")){
                    ivState.setImageResource(R.mipmap.tb21);
                    tvPrice.setText("淘宝价 ￥" + data.getReserve_price());
                }else if (data.getShop().getShop_type().equals("B")){
                    ivState.setImageResource(R.mipmap.icon_tm2);
                    tvPrice.setText("天猫价 ￥" + data.getReserve_price());
                }
                break;
            case "2":
                ivState.setImageResource(R.mipmap.icon_pdd2);
                tvOldPrice.setText("拼多多价 ￥" + data.getReserve_price());
                break;
            case "3":
                ivState.setImageResource(R.mipmap.icon_jd2);
                tvOldPrice.setText("京东 ￥" + data.getReserve_price());
                break;
        }


        // Only goods type "1" fills the shop block, and the shop image loads only when its URL is
        // non-empty. Any other type hides the block and its divider.
        if ("1".equals(data.getGoods_type())){
            tv_qjd.setText("" + data.getShop().getShop_title());
            tv_qjd1.setText("" + data.getShop().getType());
            if (!TextUtils.isEmpty(data.getShop().getPict_url())){
                Picasso.with(this).load(data.getShop().getPict_url()).into(img_dp);
            }
        }else{
            llShop.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Each content URL gets its own FIT_XY ImageView, loaded by Glide and appended to
        // sImgLayout in list order. A null or empty list leaves the layout as it was.
        sImgWeb.setVisibility(View.GONE);
        if (data.getContont() != null && data.getContont().size() > 0) {
            for (int i = 0; i < data.getContont().size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this).load(data.getContont().get(i)).into(imageView);
                sImgLayout.addView(imageView);
            }
        }

    }

    /**
     * 请求详情
     */
    private void getDesNet() {
        // The dialog is closed at the top of httpResponse on both success and failure.
        showProgressDialog("加载中..",0);
        BaseParameter mapParameter = BaseParameter.getHashMap();
        Observable<GoodDetailBean> detailRequest = RtRxOkHttp.getApiService().getGoodsDetailsNet(mapParameter);
        mapParameter.put("num_iid",num_iid);
        mapParameter.put("goods_type",goods_type);
        mapParameter.put("token",SPUtils.getToken());
        // Serial 1 tags this request so that httpResponse routes its response to setViewData.
        RtRxOkHttp.getInstance().createRtRx(this,detailRequest,this,1);
    }
    @Override
    public void httpResponse(Object o, boolean is_network, int serial) {
        hideProgressDialog();
        if(is_network){
            switch (serial){
                case 1:
                    GoodDetailBean goodDetailBean= (GoodDetailBean)o;
                    if(goodDetailBean.getCode() == 200){
                        setViewData(goodDetailBean.getResult());
                    }
                    break;
                case 100:
                    AliManage.getInstance(this).showUrl(coupon_url, new TaoGoodsLitener());
                    break;
            }
        }else{
            if (serial==100){
                XUtils.hintDialog(this,"跳转详情失败",2);
            }
        }
    }

    /*----------------------------------BANner轮播-----------------------*/
    private void setBannerData(List<String> list) {

        // The adapter receives the picture URL list from the detail response.
        mBanner.setAdapter(new BannerAdapter(this, list));

    }


    @OnClick({R.id.rlQuan, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlQuan:
                // An empty token sends the user to the login screen and stops before any purchase
                // step.
                if(TextUtils.isEmpty(SPUtils.getToken())){
                    goTo(AppLoginActivity.class);
                    return;
                }
                setBuyClick();
                break;
        }
    }
    /**
     * Logs in through AliManage.aliLogin. On success it saves the session's topAccessToken and,
     * when coupon_url is non-empty, sends the same order update as setBuyClick with serial 100,
     * whose response then opens the coupon link. The IS_ALI_LOGIN key written on success is the
     * one setBuyClick checks before calling this method.
     */
    public void tbLogin(final String coupon_url) {
        AliManage.aliLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                s.putBoolean("IS_ALI_LOGIN",true );
                String topAccessToken = AlibcLogin.getInstance().getSession().topAccessToken;//信任登录
                SPUtils.saveAccessToken(topAccessToken);
                if(!TextUtils.isEmpty(coupon_url)){
                    showProgressDialog("正在跳转..",0);
                    BaseParameter mapBaseParameter = BaseParameter.getHashMap();
                    Observable<BaseBean> orderRequest = RtRxOkHttp.getApiService().updateOrder(mapBaseParameter);
                    mapBaseParameter.put("token",SPUtils.getToken());
                    mapBaseParameter.put("sessionkey",SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(AppShopDetailActivity1.this,orderRequest,AppShopDetailActivity1.this,100);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login only logs and leaves the screen unchanged; no progress dialog has
                // been opened yet on this path.
                Log.e("","");
            }
        });
    }

    /**
     * Types "0" and "1" send the order update at once when IS_ALI_LOGIN is set, and otherwise log
     * in first through tbLogin. Type "2" opens coupon_url when the named app is installed and then
     * closes this screen. Any other type does nothing.
     */
    private void setBuyClick() {
        switch (goods_type){
            case "0":
            case "1":
                if(s.getBoolean("IS_ALI_LOGIN")){
                    showProgressDialog("正在跳转..",0);
                    BaseParameter mapBaseParameter = BaseParameter.getHashMap();
                    // The request carries the user token and the saved session access token; its
                    // serial 100 makes httpResponse open coupon_url once it succeeds.
                    Observable<BaseBean> orderRequest = RtRxOkHttp.getApiService().updateOrder(mapBaseParameter);
                    mapBaseParameter.put("token",SPUtils.getToken());
                    mapBaseParameter.put("sessionkey",SPUtils.getAccessToken());
                    RtRxOkHttp.getInstance().createRtRx(AppShopDetailActivity1.this,orderRequest,AppShopDetailActivity1.this,100);
                }else{
                    tbLogin(coupon_url);
                }
                break;
            case "2":
                if ((checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(coupon_url)));
                    finish();
                }else{
                    ToastUtils.toast(this,"您尚未安装拼多多，请安装拼多多后，再领取");
                }
                break;
        }
    }
    /**
     * Returns true when getPackageInfo finds the package. A NameNotFoundException, or any
     * RuntimeException from the package manager, yields false.
     */
    public static boolean checkHasInstalledApp(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_GIDS);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvName:
                switch (goods_type){
                    case "0":
                    case "1":
                        AliManage.getInstance(this).showDetail(num_iid,this);
                        break;
                    case "2":
                        if ((checkHasInstalledApp(getApplicationContext(), "com.xunmeng.pinduoduo"))){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.yangkeduo.com/goods.html?goods_id=" + num_iid)));
                        }else{
                            toast("您尚未安装拼多多，请安装拼多多后，再领取");
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Trade callback for showDetail; a failure is not acted on.
     */
    @Override
    public void onFailure(int code, String msg) {

    }

    /**
     * Trade callback for showDetail; a successful result is not acted on.
     */
    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

    }
}
