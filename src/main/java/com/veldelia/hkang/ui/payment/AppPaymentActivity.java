/*
 * Runs the water, electricity or gas bill payment screen. A sticky EventBus event's tag, read in
 * initData, sets bindType, the colors and the title; initData then asks for the bound account and
 * a hint text, and response routes each answer by its flag. Paying goes through createOrder, then
 * setOrder opens the pay-type dialog, and the Alipay choice asks for a pay string that aliPay runs
 * off the main thread before handleMessage gets the result through mHandler. The city picker
 * answers with a sticky event that onResume reads.
 */
package com.veldelia.hkang.ui.payment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.R;
import com.veldelia.hkang.alipay.PayResult;
import com.veldelia.hkang.bean.ResAliPayBean;
import com.veldelia.hkang.bean.ResHintMsgBean;
import com.veldelia.hkang.bean.ResPaymentCreateOrderBean;
import com.veldelia.hkang.bean.ResPaymentInfoBean;
import com.veldelia.hkang.receiver.MReceiver;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;
import com.veldelia.hkang.view.sortABCListView.SortCityModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页-水电煤缴费
 */
@Bind(layoutId = R.layout.activity_payment_layout)
public class AppPaymentActivity extends BaseActivity implements HandlerUtils.HandlerBack, View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.mPaymentBack)
    FrameLayout   mPaymentBack;
    @BindView(R.id.mUnit)
    TextView      mUnit;
    @BindView(R.id.mCompany)
    TextView      mCompany;
    @BindView(R.id.mNum)
    TextView      mNum;
    @BindView(R.id.mCheckNum)
    TextView      mCheckNum;
    @BindView(R.id.mPayMoney)
    EditText      mPayMoney;
    @BindView(R.id.mUn501)
    CardView      mUn501;
    @BindView(R.id.mHintText)
    TextView      mHintText;
    @BindView(R.id.mPay)
    TextView      mPay;
    @BindView(R.id.mPayBtn)
    CardView      mPayBtn;
    @BindView(R.id.mBack)
    FrameLayout   mBack;
    @BindView(R.id.mBarTitle)
    TextView      mBarTitle;
    @BindView(R.id.mOrder)
    TextView      mOrder;
    @BindView(R.id.mTool)
    Toolbar       mTool;

    private XDialog mPayDialog;
    private XDialog hintDialog;
    private MReceiver mReceiver;
    /**
     * Built with this activity as its HandlerBack, so the worker thread in aliPay can send the
     * Alipay result here to reach handleMessage. onDestroy releases it.
     */
    private Handler mHandler = HandlerUtils.handleMessage(this);

    //水/电/燃气
    private String bindType;

    /**
     * Set by setOrder from every create-order answer. The Alipay button reads its order_sn, and
     * the dialog holding that button opens only after a 200 answer.
     */
    private ResPaymentCreateOrderBean createOrderBean;
    /**
     * Set by setInfo from the account lookup, whatever its code. createOrder sends its
     * can_operation and will not order while it is null.
     */
    private ResPaymentInfoBean.ResultBean info;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // Both dialogs are built once and reused; initListener sets their button listeners, so
        // they must exist before it runs.
        mPayDialog = mDialogManager.bottom(this, R.layout.app_bottom_pay_type_layout);
        hintDialog = mDialogManager.center(this,R.layout.app_system_dialog);
        hintDialog.setText(R.id.reminder_message,"对不起，您还不是会员");
        hintDialog.setText(R.id.confirm_dialog,"升级会员");

        // Registered here and unregistered in onDestroy. The two calls must stay paired, since
        // unregistering a receiver that was never registered throws.
        mReceiver = new MReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.veldelia.android.WX_PAYMENT_RECEIVER");
        registerReceiver(mReceiver,intentFilter);

        // This registers for sticky events, so info() sets bean. initData reads bean.getTag().
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mPay.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mCheckNum.setOnClickListener(this);
        mPayDialog.setOnClickListener(R.id.sAliPay,this);
        mPayDialog.setOnClickListener(R.id.sWXPay,this);
        mPayDialog.setOnClickListener(R.id.sCancel,this);
        hintDialog.setOnClickListener(R.id.cancel_dialog,this);
        hintDialog.setOnClickListener(R.id.confirm_dialog,this);
    }

    @Override
    protected void initData() {

        // Each known tag fixes the bindType sent to the server; for example, tag c2680 gives
        // bindType 2, the yellow colors and the electricity title. Any other tag changes neither
        // look nor title and leaves bindType null.
        switch (bean.getTag()){
            case "c2670":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mCheckNum.setTextColor(Color.parseColor("#6AA4E4"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                mBarTitle.setText("水费缴费");
                bindType = "1";
                break;
            case "c2680":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mCheckNum.setTextColor(Color.parseColor("#F6D574"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                mBarTitle.setText("电费缴费");
                bindType = "2";
                break;
            case "c2681":
                mPayBtn.setCardBackgroundColor(Color.parseColor("#F89377"));
                mCheckNum.setTextColor(Color.parseColor("#F89377"));
                mPaymentBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                mBarTitle.setText("燃气缴费");
                bindType = "3";
                break;
        }
        // The account lookup and the hint request go out together and may answer in either order.
        // response handles each one by its own flag.
        sHttpManager.checkBindInfo(this,TOKEN,bindType,this);

        sHttpManager.telHint(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // bean is null when no sticky event has reached this screen. A flag of city means the
        // picker sent back a choice, and its name replaces the unit text.
        if (bean != null && notEmpty(bean.getFlag())) {
            if (bean.getFlag().equals("city")) {
                SortCityModel model = (SortCityModel) bean.getObject();
                mUnit.setText(model.getName());
            }
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // msg.obj is the map that payV2 returned. Only its result status chooses the outcome;
        // msg.what is not read.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        switch (payResult.getResultStatus()) {
            case "9000"://支付成功
                new SystemDialog.Builder(this)
                        .setMessage("恭喜您, 充值成功!")
                        .setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                break;
            case "6001"://取消支付

                toast("取消支付!");
                break;
            default:
                // Any other status shows the PayResult's string form.
                toast("" + payResult);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the screen's views and the buttons of both dialogs, and the view id
        // tells them apart.
        switch (v.getId()) {
            case R.id.mBack:
                onBackPressed();
                break;
            case R.id.mOrder:
                goTo(AppPaymentOrderActivity.class);
                break;
            case R.id.mPay:
                createOrder();
                break;
            case R.id.mUnit:
                // No located city here: the picker would otherwise show this screen's own tag as one.
                postSticky(null, "");
                goTo(AppPaymentCityActivity.class);
                break;
            case R.id.mCheckNum:
                // The help page is chosen by the bill kind initData took from the tag (bean is the
                // city picker's event once a city is picked). The URL and title are posted as a
                // sticky event before the web activity opens.
                switch (bindType){
                    case "1":
                        postSticky(null,"http://payment-help.example/b/water.html","查询户号");
                        break;
                    case "2":
                        postSticky(null,"http://payment-help.example/b/electric.html","查询户号");
                        break;
                    case "3":
                        postSticky(null,"http://payment-help.example/b/gas.html","查询户号");
                        break;
                }
                goTo(AppSystemWebActivity.class);
                break;
            case R.id.sAliPay:
                mPayDialog.dismiss();
                // This button's dialog opens only after a 200 create-order answer, so
                // createOrderBean holds the order being charged.
                sHttpManager.chargeWithAli(this,TOKEN,"3",createOrderBean.getResult().getOrder_sn(),this);
                break;
            case R.id.sCancel:
                mPayDialog.dismiss();
                break;
            case R.id.cancel_dialog:
                hintDialog.dismiss();
                break;
            case R.id.confirm_dialog:
                hintDialog.dismiss();
                goTo(AppUpVIPActivity.class);
                break;
        }
    }

    private void createOrder() {
        // The checks run in order: an amount is entered, then the member level, then the account
        // info. A stored USER_LEVEL of 1 opens the membership dialog, whose confirm button leads
        // to the upgrade screen.
        if (isEmpty(getText(mPayMoney))) {
            toast("请输入充值金额");
            return;
        }
        int level = s.getInt("USER_LEVEL");
        if (level == 1){
            hintDialog.show();
            return;
        }
        // info comes from the "check_info" response, and its can_operation value is sent with the
        // order; without that response (still pending or failed) there is none to send.
        if (info == null) {
            toast("未获取到缴费信息");
            return;
        }
        // The account, company and city sent are the texts shown now. setInfo filled them, and the
        // user may have edited them unless can_operation locked them.
        sHttpManager.createPaymentOrder(this, TOKEN, getText(mNum), getText(mCompany),
                getText(mUnit), bindType, getText(mPayMoney), info.getCan_operation(), this);
    }

    @Override
    public void response(Object o, String flag) {
        switch (flag) {
            case "check_info":
                setInfo(o);
                break;
            case "create_order":
                setOrder(o);
                break;
            case "charge_ali":
                aliPay(o);
                break;
            case "hint":
                setHint(o);
                break;
        }
    }

    /**
     * A non-200 answer shows its code, not its message. A missing or empty waters text keeps the
     * current hint.
     */
    private void setHint(Object o){
        ResHintMsgBean bean = gson(o, ResHintMsgBean.class);
        if (!bean.getCode().equals("200")) {
            toast(bean.getCode());
            return;
        }
        if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean result = bean.getResult();
            if (!isEmpty(result.getWaters()))
                mHintText.setText(result.getWaters());

        }
    }

    private void aliPay(Object o) {
        ResAliPayBean bean = gson(o, ResAliPayBean.class);
        // This answer's code is numeric, unlike the string codes of the other answers.
        if (bean.getCode() != 200) {
            toast("调起支付宝异常");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // then posted to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(AppPaymentActivity.this);
            Map<String, String> result = alipay.payV2(bean.getResult(), true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        new Thread(payRunnable).start();
    }

    /**
     * 10086 is checked first, because that code opens the same membership dialog as a level-1 user
     * instead of a toast. Any other non-200 code shows the server message, and only 200 opens the
     * pay-type dialog.
     */
    private void setOrder(Object o) {
        createOrderBean = gson(o, ResPaymentCreateOrderBean.class);
        if (createOrderBean.getCode().equals("10086")) {
            hintDialog.show();
            return;
        }
        if (!createOrderBean.getCode().equals("200")) {
            toast(createOrderBean.getMsg());
            return;
        }
        mPayDialog.show();
    }

    /**
     * info is stored before the code is checked. A 501 hides the pay button and the mUn501 card
     * and fills no fields. A can_operation of 3 makes mUnit unclickable and disables mCompany and
     * mNum; any other value leaves them editable.
     */
    private void setInfo(Object o) {
        ResPaymentInfoBean bean = gson(o, ResPaymentInfoBean.class);
        info = bean.getResult();
        if (bean.getCode().equals("501")) {
            mPayBtn.setVisibility(View.GONE);
            mUn501.setVisibility(View.GONE);
            return;
        }
        if (codeError(bean.getCode())) {
            toast(bean.getMsg());
            return;
        }
        mUnit.setClickable(!info.getCan_operation().equals("3"));
        mCompany.setEnabled(!info.getCan_operation().equals("3"));
        mNum.setEnabled(!info.getCan_operation().equals("3"));
        mUnit.setText(info.getCity());
        mCompany.setText(info.getCompany_name());
        mNum.setText(info.getAccount());
    }

    /**
     * A failed request only shows its error and resets nothing. For example, a failed account
     * lookup leaves info null, so createOrder refuses to order.
     */
    @Override
    public void error(String error) {
        toast(error);
    }

    /**
     * Releases the handler, and the receiver that initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerUtils.handleDestroy(mHandler);
        unregisterReceiver(mReceiver);
    }

    /**
     * Each sticky EventBean posted while this screen is registered, or the last one posted before
     * it registered, replaces bean. initData and onResume read it.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

}
