/*
 * Sells VIP membership, or a new-user offer when the incoming event's tag is "NEW_USER". initData
 * requests price info; the "info" reply sets the banner image and button text and unlocks payment.
 * Pressing pay requests an order from the server, and response() routes each reply by key. Alipay
 * replies run PayTask on a background thread and return the result through mHandler to
 * handleMessage, which shows the success dialog. WeChat replies build and send a PayReq. The
 * dialog's cancel button posts a "close" event and leaves.
 */
package com.veldelia.hkang.ui.system;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.HandlerUtils;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.alipay.PayResult;
import com.veldelia.hkang.bean.ResAliPayBean;
import com.veldelia.hkang.bean.ResUpInfoBean;
import com.veldelia.hkang.bean.ResWxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_up_vip_activity)
public class AppUpVIPActivity extends BaseActivity
        implements View.OnClickListener, RxJavaCallBack, HandlerUtils.HandlerBack {

    @BindView(R.id.mTopImg)
    ImageView mTopImg;
    @BindView(R.id.sAliPay)
    CheckBox sAliPay;
    @BindView(R.id.sAli)
    LinearLayout sAli;
    @BindView(R.id.sPay)
    TextView sPay;

    /**
     * True only after an "info" reply with code "200"; pay() refuses to start without it.
     */
    private boolean isPay;
    private String payType = "ali";
    /**
     * Set to "money" when the info reply fails, so error() keeps isPay false.
     */
    private String tag = "";

    private XDialog mHintDialog;
    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = HandlerUtils.handleMessage(this);
    /**
     * Chooses the doc_* or vip_* price fields, the payment call, the success text and the WeChat
     * extData.
     */
    private boolean IS_NEW_USER = false;
    private String dialogText;

    @Override
    protected void initView() {
        mHintDialog = mDialogManager.center(this, R.layout.app_single_hint_dialog);
        initEventBus(this);
        // The tag is checked for emptiness before equals is called on it.
        if (bean != null && !isEmpty(bean.getTag())){
            if (bean.getTag().equals("NEW_USER")){
                IS_NEW_USER = true;
                setTitleText("新手福利");
            }else{
                setTitleText("开通VIP");
            }
        } else {
            setTitleText("开通VIP");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bean != null) {
            // Runs on every resume, so with tag "haha" or "hahaha" the matching success text is
            // shown again each time the screen comes back.
            switch (bean.getTag()) {
                case "haha":
                    dialogText = "恭喜您成为惠康生活VIP会员!";
                    reportSuccess();
                    break;
                case "hahaha":
                    dialogText = "恭喜您获得一次体验机会!";
                    reportSuccess();
                    break;
            }
        }
    }

    private void reportSuccess(){
        mHintDialog.setText(R.id.mDialogMessage, dialogText);
        mHintDialog.show();
    }

    @Override
    protected void initListener() {
        sAli.setOnClickListener(this);
        sPay.setOnClickListener(this);
        mHintDialog.setOnClickListener(R.id.mDialogCancel, this);
    }

    @Override
    protected void initData() {
        sAliPay.setChecked(true);
        sHttpManager.getUpInfo(this, TOKEN, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sPay:
                pay();
                break;
            case R.id.mDialogCancel:
                // The "close" event is posted before leaving, so whoever reads it sees it even
                // after this screen is gone.
                postSticky(null, "close");
                onBackPressed();
                break;
        }
    }

    private void pay() {
        if (!isPay) {
            XUtils.hintDialog(this, "获取支付金额失败", 2);
            return;
        }
        // The new-user path calls chargeWithAli with fixed arguments instead of aliPay.
        if (IS_NEW_USER){
            sHttpManager.chargeWithAli(this, TOKEN, "12", "", this);
            return;
        }
        sHttpManager.aliPay(this, TOKEN, this);
    }

    @Override
    public void response(Object result, String string) {
        switch (string) {
            case "info":
                ResUpInfoBean infoBean = gson(result, ResUpInfoBean.class);
                // Any code other than "200" disables payment and shows a server-error dialog.
                if (!infoBean.getCode().equals("200")) {
                    tag = "money";
                    isPay = false;
                    XUtils.hintDialog(this, "服务器异常", 2);
                    return;
                }
                isPay = true;
                ResUpInfoBean.ResultBean bean = infoBean.getResult();
                if (IS_NEW_USER ){
                    glide(bean.getDoc_image(), mTopImg);
                    // For example, a doc_money of "98" gives "98元  立即支付", with two spaces between
                    // the parts.
                    sPay.setText(bean.getDoc_money() + "元" +" "+" "+"立即支付");
                } else {
                    glide(bean.getVip_image(), mTopImg);
                    sPay.setText(bean.getVip_money() + "元" +" "+" "+"立即支付");
                }
                break;
            // Both the plain and the charge keys share one handler for each payment method.
            case "wx":
            case "charge_wx":
                wxPay(result);
                break;
            case "ali":
            case "charge_ali":
                aliPay(result);
                break;
        }
    }

    @Override
    public void error(String throwable) {
        toast(throwable);
        if (tag.equals("money")) {
            isPay = false;
        }
    }

    private void aliPay(Object object) {
        final ResAliPayBean aliPayBean = gson(object, ResAliPayBean.class);
        // Here the code is compared as an int, unlike the string "200" in the info reply.
        if (aliPayBean.getCode() != 200) {
            XUtils.hintDialog(this, "支付失败", 2);
            return;
        }
        // payV2 blocks until the payment finishes, so it runs on a new thread and hands its result
        // map back with SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            boolean b = true;
            Map<String, String> result = alipay.payV2(aliPayBean.getData(), b);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(Object object) {
        ResWxPayBean bean = gson(object, ResWxPayBean.class);
        if (codeError(bean.getCode())) {
            XUtils.hintDialog(this, bean.getMsg(), 2);
            return;
        }
        final ResWxPayBean.ResultBean result = bean.getResult();

        // The API object is created with the appid from the server reply; the request is filled
        // and sent on a separate thread.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, result.getAppid());

        Runnable runnable = () -> {
            PayReq request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.packageValue = result.getPackageX();
            request.nonceStr = result.getNoncestr();
            request.timeStamp = String.valueOf(result.getTimestamp());
            request.sign = result.getSign();
            // extData tags the request as either a new-user purchase or a VIP upgrade.
            if (IS_NEW_USER) {
                request.extData = "new_vip";
            } else {
                request.extData = "up_vip";
            }
            msgApi.sendReq(request);
        };
        new Thread(runnable).start();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                switch (resultInfo) {
                    // Only on "9000" is the success dialog shown; only the regular VIP path also
                    // calls putInt with USER_LEVEL 2.
                    case "9000":
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        if (IS_NEW_USER){
                            dialogText = "恭喜您获得一次体验机会!";
                        } else {
                            dialogText = "恭喜您成为惠康生活VIP会员!";
                            s.putInt("USER_LEVEL", 2);
                        }
                        reportSuccess();
                        break;
                    case "6001":
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toast("取消支付");
                        break;
                    // Any other status shows the PayResult's string form in a toast.
                    default:
                        toast("" + payResult);
                        break;
                }
            }
            break;
        }
    }

    /**
     * Sticky delivery gives initView and onResume the event posted before this screen registered.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
