/*
 * Collects a phone number, SMS code, name and account for binding a receiving account, and sends
 * them to the server. Clicks arrive through onViewClicked. The code button checks the phone format
 * and requests an SMS with type "6", and the confirm button checks that all four fields are filled
 * and sends the bind request. Both requests answer through httpResponse and are told apart by the
 * flag 1 or 2 passed to createRtRx. A sticky EventBean flagged "ali_info" can prefill the account
 * and name, and a successful bind posts "ali_fresh" as a sticky event.
 */
package com.veldelia.hkang.ui.system;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.utils.TimeCount;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.AlipayBean;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.activity_bind_pay)
public class AppBindPayActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    Button tvCode;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etZhang)
    EditText etZhang;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private TimeCount timeCount;

    /**
     * SMS type sent with every code request from this screen.
     */
    private String type = "6";

    @Override
    public void initView() {
        hideTitleBar();
        // Built with 60000 and 1000 for the code button; start is called only after the server
        // confirms the SMS was sent.
        timeCount = new TimeCount(60000, 1000, tvCode);
        initEventBus(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("收款账户");

        // The account field takes the event object's string form and the name field takes the tag,
        // each only when the flag is "ali_info".
        if (bean != null){
            if (bean.getObject() != null){
                if (!isEmpty(bean.getFlag())){
                    if (bean.getFlag().equals("ali_info")){
                        etZhang.setText(String.valueOf(bean.getObject()));
                    }
                }
            }
        }
        if (bean != null){
            if (!isEmpty(bean.getTag())){
                if (!isEmpty(bean.getFlag())){
                    if (bean.getFlag().equals("ali_info")){
                        etName.setText(bean.getTag());
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * tv_zc and resign_button are also routed here but have no case, so their clicks do nothing.
     */
    @OnClick({R.id.ivBack, R.id.tvCode, R.id.tvConfirm,R.id.tv_zc,R.id.resign_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvCode://      验证码
                sendCode();
                break;
            case R.id.tvConfirm:   //确定
                if (isConfirm()) {
                    getConfirm();
                }
                break;
        }
    }

    private boolean isConfirm() {
        // Only emptiness is checked here; the phone format is checked only when a code is
        // requested.
        if (TextUtils.isEmpty(StringUtils.getText(etPhone)) || TextUtils.isEmpty(StringUtils.getText(etCode)) ||
                TextUtils.isEmpty(StringUtils.getText(etName)) || TextUtils.isEmpty(StringUtils.getText(etZhang))) {
            toast("请完善信息");
            return false;
        } else {
            return true;
        }
    }

    private void getConfirm() {
        showProgressDialog("正在绑定..", 0);
        BaseParameter parameter = BaseParameter.getHashMap();
        // The map is filled after the observable is created, and createRtRx runs only after all
        // five entries are in.
        Observable<AlipayBean> observable = RtRxOkHttp.getApiService().getalipay(parameter);

        parameter.put("token", SPUtils.getToken());
        parameter.put("name", StringUtils.getText(etName));
        parameter.put("ali_account", StringUtils.getText(etZhang));
        parameter.put("tel", StringUtils.getText(etPhone));
        parameter.put("captcha", StringUtils.getText(etCode));

        // Flag 1 sends the result to the bind branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    private void sendCode() {
        if (!StringUtils.isMobile(StringUtils.getText(etPhone))) {
            toast("手机号格式输入错误");
        } else {
            getCodeNet();
        }
    }

    /**
     * 获取验证码
     */
    private void getCodeNet() {
        showProgressDialog("发送中..", 0);
        BaseParameter parameter = BaseParameter.getHashMap();
        //发送短信验证码
        Observable<BaseBean> observable = RtRxOkHttp.getApiService().getSendSMSNet(parameter);
        parameter.put("phone", StringUtils.getText(etPhone));
        parameter.put("type", type);

        // Flag 2 sends the result to the SMS branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void httpResponse(Object t, boolean isComplete, int flag) {
        hideProgressDialog();
        // When isComplete is false, both flags get the same retry toast and the response object is
        // not read.
        if (isComplete) {
            switch (flag) {
                case 1:
                    AlipayBean bindBean = (AlipayBean) t;
                    // The bind reply is checked with getCode and getMsg, while the SMS reply below
                    // uses getCode2 and getMsg2.
                    if (bindBean.getCode() != 200) {
                        toast(bindBean.getMsg());
                    } else {
                        // The sticky "ali_fresh" event is posted before the success dialog is
                        // shown.
                        postSticky(null, "ali_fresh");
                        XUtils.hintDialogExit(this, "绑定成功", 1);
                    }
                    break;

                case 2:
                    BaseBean smsBean = (BaseBean) t;
                    if (smsBean.getCode2() != 200) {
                        toast(smsBean.getMsg2());
                    } else {
                        XUtils.hintDialog(AppBindPayActivity.this,"发送成功",1);
                        timeCount.start();
                    }
                    break;
            }
        } else {
            toast("网络不稳定,请稍后重试");
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
    }
}
