/*
 * A recharge screen for media privileges. initData reads a type tag and requests the product
 * details, and setData shows the product types in a flow-layout list and the prices of the chosen
 * type in a grid. One item in each list is selected, tracked by typePosition and pricePosition.
 * Pressing recharge checks the phone or QQ number and the user's level, then a bottom dialog picks
 * Alipay or WeChat, and charge() sends the selected price id. Server replies arrive through
 * response() and onSuccess; an Alipay result is posted back through mHandler to handleMessage on
 * the main thread. initData only works if info() has already stored the sticky event.
 */
package com.veldelia.hkang.ui.home;

import android.content.IntentFilter;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.FlowLayoutManager;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XGridView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MediaProductPriceAdapter;
import com.veldelia.hkang.adapter.MediaProductTypeAdapter;
import com.veldelia.hkang.alipay.PayResult;
import com.veldelia.hkang.bean.ResAliPayBean;
import com.veldelia.hkang.bean.ResMediaPayBean;
import com.veldelia.hkang.bean.ResMediaProductBean;
import com.veldelia.hkang.receiver.MReceiver;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.ui_media_product)
public class AppMediaProductActivity extends BaseActivity implements RxJavaCallBack, Api.OnAppItemWithTypeClickListener, View.OnClickListener, HttpCallback, Api.OnRightButtonClickListener, HandlerUtils.HandlerBack{

    @BindView(R.id.mMediaLogo) ImageView mMediaLogo;
    @BindView(R.id.mRechargeType) RecyclerView mRechargeType;
    @BindView(R.id.mRechargePrice) XGridView mRechargePrice;
    @BindView(R.id.mRecharge) TextView mRecharge;
    @BindView(R.id.mPhone) EditText mPhone;
    @BindView(R.id.mUseNotice) TextView mUseNotice;
    @BindView(R.id.mBuyNotice) TextView mBuyNotice;

    private MediaProductTypeAdapter productTypeAdapter;
    private MediaProductPriceAdapter priceAdapter;
    /**
     * The type list from the detail response. Each item's check flag marks which one is selected,
     * and exactly one is set at a time.
     */
    private List<ResMediaProductBean.DataBean.ListBean> mediaProducts;
    private List<ResMediaProductBean.DataBean.ListBean.TypeBean> productList;
    /**
     * The one list instance handed to priceAdapter. It is refilled in place when the type changes,
     * and onAppItemClick passes this same list to setData.
     */
    private List<ResMediaProductBean.DataBean.ListBean.TypeBean> showList = new ArrayList<>();
    private ResMediaProductBean mediaProductBean;

    /**
     * Indexes into mediaProductBean's list and into that type's prices. charge() uses both to find
     * the price id, so each is reset to 0 whenever the list it indexes is rebuilt.
     */
    private int typePosition;
    private int pricePosition;
    private String phone;

    private XDialog hintDialog;

    private MReceiver mReceiver;

    private XDialog mPayDialog;
    private String payType;

    /**
     * The tag from the event. The value "3" switches the input to a QQ number and skips the
     * mobile-format check in onClick.
     */
    private String type_id;

    /**
     * The what value that marks Alipay result messages, so handleMessage can pick them out.
     */
    private static final int SDK_PAY_FLAG = 1;

    //创建Handler对象
    private android.os.Handler mHandler = HandlerUtils.handleMessage(this);

    @Override
    protected void initView() {
        setTitleText("特权充值");
        setRightText("订单查询");

        // The "Sorry, you are not a member" dialog with an "Upgrade membership" button. It is
        // shown both for the server code 10086 and for a local USER_LEVEL of 1.
        hintDialog = mDialogManager.center(this, R.layout.app_system_dialog);
        hintDialog.setText(R.id.reminder_message, "对不起，您还不是会员");
        hintDialog.setText(R.id.confirm_dialog, "升级会员");

        mRechargeType.setLayoutManager(new FlowLayoutManager());
        mRechargeType.addItemDecoration(new XRecyclerViewDecoration(0, 0, Utils.dp2px(this, 10), Utils.dp2px(this, 15)));

        mPayDialog = mDialogManager.bottom(this, R.layout.app_bottom_pay_type_layout);

        // The receiver is registered here for the WX_PAY_MEDIA action and unregistered in
        // onDestroy, so the two calls must stay paired.
        mReceiver = new MReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAY_MEDIA");
        registerReceiver(mReceiver, intentFilter);

        initEventBus(this);

    }

    @Override
    protected void initListener() {
        mRecharge.setOnClickListener(this);
        // All pay-dialog and hint-dialog buttons go to the same onClick, which tells them apart by
        // view id.
        mPayDialog.setOnClickListener(R.id.sAliPay, this);
        mPayDialog.setOnClickListener(R.id.sWXPay, this);
        mPayDialog.setOnClickListener(R.id.sCancel, this);
        hintDialog.setOnClickListener(R.id.cancel_dialog, this);
        hintDialog.setOnClickListener(R.id.confirm_dialog, this);
        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {
        // With no event or an empty tag, no request is made and the screen stays empty.
        if (bean == null || bean.getTag().isEmpty())
            return;
        if (bean.getTag().equals("3"))
            mPhone.setHint("请输入QQ号码");
        type_id = bean.getTag();
        sHttpManager.mediaProduct(this, type_id, this);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object data, String flag) {
        // Flags other than "create_order" and "detail" are ignored.
        switch (flag){
            case "create_order":
                setCreateOrder(data);
                break;

            case "detail":
                setData(data);
                break;
        }
    }

    private void setCreateOrder(Object data){
        ResMediaPayBean bean = (ResMediaPayBean) gson(data, ResMediaPayBean.class);

        // 10086 opens the upgrade dialog, 200 goes on to request payment data, and any other code
        // shows the server message.
        switch (bean.getCode()){
            case "10086":
                hintDialog.show();
                break;

            case "200":
                // The get_pay request carries the order number and the chosen payType. Its reply
                // comes to onSuccess, which branches on payType rather than on the "order_pay"
                // flag.
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_sn", bean.getResult().getOrder_sn());
                map.put("mode", payType);
                map.put("use_newappid", "1");
                OkHttpUtils.with(this).url("app/payment/get_pay").addParams(map).type("order_pay").call(this);
                break;

            default:
                toast(bean.getMsg());
        }

    }

    private void setData(Object data){
        mediaProductBean = gson(data, ResMediaProductBean.class);

        // A code other than "200" stops here, so no adapters are set up.
        if (!mediaProductBean.getCode().equals("200")){
            toast(mediaProductBean.getMsg());
            return;
        }

        glide(mediaProductBean.getData().getImg(), mMediaLogo);
        mUseNotice.setText(mediaProductBean.getData().getUse_notice());
        mBuyNotice.setText("购买须知: \n" + mediaProductBean.getData().getBuy_notice());

        mediaProducts = mediaProductBean.getData().getList();
        // Clearing every flag and then checking index 0 leaves exactly one type selected. For
        // example, three types end up as true, false, false.
        if (null != mediaProducts && mediaProducts.size() > 0){
            for (int i = 0; i < mediaProducts.size(); i++){
                mediaProducts.get(i).setCheck(false);
            }
            mediaProducts.get(0).setCheck(true);
            typePosition = 0;
            productTypeAdapter = new MediaProductTypeAdapter(this, mediaProducts, R.layout.app_media_product_type_item_layout);
            mRechargeType.setAdapter(productTypeAdapter);
            productTypeAdapter.setOnAppItemWithTypeClickListener(this);
        }

        // The prices always come from the first type, to match typePosition being 0.
        productList = mediaProductBean.getData().getList().get(0).getType();
        showList.addAll(productList);
        for (int i = 0; i < showList.size(); i++){
            showList.get(i).setCheck(false);
        }
        showList.get(0).setCheck(true);
        pricePosition = 0;
        priceAdapter = new MediaProductPriceAdapter(this, showList, R.layout.app_media_product_price_item_layout);
        mRechargePrice.setAdapter(priceAdapter);
        priceAdapter.setOnAppItemWithTypeClickListener(this);

    }

    @Override
    public void error(String error) {
        toast(error);
    }


    @Override
    public void onAppItemClick(int position, String tag) {
        switch (tag){

            case "type":
                // Selecting a type moves the type selection, replaces showList with that type's
                // prices and resets the price choice to the first one. For example, clicking type
                // 2 with 4 prices leaves typePosition 2, pricePosition 0, and four prices shown
                // with the first checked.
                for (int i = 0; i < mediaProducts.size(); i++) {
                    mediaProducts.get(i).setCheck(false);
                }
                mediaProducts.get(position).setCheck(true);
                typePosition = position;
                productTypeAdapter.notifyDataSetChanged();

                productList = mediaProductBean.getData().getList().get(position).getType();
                if (null != showList && showList.size() > 0) {
                    showList.clear();
                }
                showList.addAll(productList);
                for (int i = 0; i < showList.size(); i++){
                    showList.get(i).setCheck(false);
                }
                showList.get(0).setCheck(true);
                pricePosition = 0;
                priceAdapter.setData(showList);
                priceAdapter.notifyDataSetChanged();
                break;

            case "price":
                // Selecting a price only moves the price selection; the type stays as it is.
                for (int i = 0; i < showList.size(); i++) {
                    showList.get(i).setCheck(false);
                }
                showList.get(position).setCheck(true);
                pricePosition = position;
                priceAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.mRecharge:
                // Checks run in order: empty input, then the mobile format (not for QQ), then
                // member level. The pay dialog opens only if all three pass. phone is kept in a
                // field for charge() to send.
                phone = getText(mPhone);
                if (phone.equals("")){
                    String hint;
                    if (type_id.equals("3"))
                        hint = "请输入QQ号码";
                    else
                        hint = "请输入手机号";
                    hint(hint, 2, false);
                    return;
                }
                if ((!type_id.equals("3")) && (!AppUtils.isMobile(phone))){
                    hint("手机号格式不正确", 2, false);
                    return;
                }
                if (s.getInt("USER_LEVEL") == 1){
                    hintDialog.show();
                    return;
                }
                mPayDialog.show();
                break;

            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;

            case R.id.confirm_dialog:
                hintDialog.dismiss();
                goTo(AppUpVIPActivity.class);
                break;

            case R.id.sAliPay:
                // payType must be set before charge(), because onSuccess branches on it when the
                // payment data returns.
                payType = "alipay";
                mPayDialog.dismiss();
                charge();
                break;

            case R.id.sWXPay:
                payType = "wechat";
                charge();
                mPayDialog.dismiss();
                break;

            case R.id.sCancel:
                mPayDialog.dismiss();
                break;
        }
    }

    private void charge(){
        // For example, typePosition 1 and pricePosition 2 select the third price of the second
        // type.
        int id = mediaProductBean.getData().getList().get(typePosition).getType().get(pricePosition).getId();
        sHttpManager.mediaRecharge(this, TOKEN, phone, String.valueOf(id), this);
    }

    @Override
    public void onSuccess(String info, String flag) {
        showLog(info);
        // Only "alipay" has a branch here.
        switch (payType){
            case "alipay":
                aliPay(info);
                break;
        }
    }

    @Override
    public void onError(Exception e, String flag) {
        toast(e.getMessage());
    }

    private void aliPay(final Object info){
        ResAliPayBean bean = gson(info, ResAliPayBean.class);
        // Here the code is compared as a number, unlike the string codes in the other responses.
        if (bean.getCode() != 200){
            toast("调起支付宝异常");
            return;
        }
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map
        // is posted to mHandler so the UI work happens in handleMessage on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(bean.getResult(), true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onRightButtonClick(View view) {
        goTo(AppMediaRecordActivity.class);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SDK_PAY_FLAG) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            switch (resultStatus){
                // On success a dialog asks the user to check back later. Status 6001 shows
                // "Payment cancelled", and any other status shows the PayResult text.
                case "9000":
                    //支付宝支付成功
                    new SystemDialog.Builder(this).setMessage("充值成功, 请稍后查询!")
                            .setNegativeButton("确定", (d, w) -> d.dismiss()).create().show();
                    break;

                case "6001":
                    toast("取消支付!");
                    break;

                default:
                    toast("" + payResult);
                    break;
            }

        }
    }
}
