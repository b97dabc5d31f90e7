/*
 * Withdrawal screen. It shows the bound payout account and the balance, checks the typed amount,
 * and sends the withdrawal request. The account and balance request runs through sHttpManager and
 * answers in response(). The user info request and the withdrawal request run through RtRxOkHttp
 * and answer in httpResponse, told apart by type 1 and type 2. The sticky EventBean that info()
 * stores picks balance or buy balance and is sent as the withdrawal type, so it must arrive before
 * the account reply or any submit click. isBind comes from the user info reply and gates
 * submission.
 */
package com.veldelia.hkang.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.HomeMsg;
import com.veldelia.hkang.bean.ResAccountBean;
import com.veldelia.hkang.bean.UserMessageBean;
import com.veldelia.hkang.dialog.SelfDialog2;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.ui.system.AppBindPayActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.utils.StringUtils;
import com.veldelia.hkang.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.activity_my_ti_xian)
public class AppWithdrawActivity extends BaseActivity implements HttpRxListener, Api.OnRightButtonClickListener, RxJavaCallBack, View.OnClickListener {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.riht)
    TextView riht;
    @BindView(R.id.ctop)
    LinearLayout ctop;
    @BindView(R.id.change2)
    LinearLayout change2;
    @BindView(R.id.tx_money)
    EditText txMoney;

    @BindView(R.id.my_balace)
    TextView myBalace;
    @BindView(R.id.all_tx)
    TextView allTx;

    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.sHint)
    TextView sHint;
    /**
     * Latest user info reply. It stays null until the first reply after onResume arrives.
     */
    private UserMessageBean userInfoBean;
    /**
     * Result of the last successful account reply. While it is null, onClick treats any amount as
     * over the balance.
     */
    private ResAccountBean.ResultBean account;

    @Override
    public void initView() {
        setTitleText("提现");
        setRightText("提现记录");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        setOnRightButtonClickListener(this);
        btnSure.setOnClickListener(this);
        ctop.setOnClickListener(v -> {
            // Passes the current account and name on only when one is already bound; before the
            // user info reply arrives, or when it failed, the binding screen opens empty.
            if (userInfoBean != null && userInfoBean.getCode() == 200 && !isEmpty(userInfoBean.getResult().getAli_account())) {
                postSticky(userInfoBean.getResult().getAli_account(), userInfoBean.getResult().getName(), "ali_info");
            }
            goTo(AppBindPayActivity.class);
        });
    }

    @Override
    public void initData() {
        getAccount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from AppBindPayActivity refreshes the bound account
        // and isBind.
        getNet();
    }

    private void getAccount() {
        sHttpManager.getAccount(this, SPUtils.getToken(), this);
    }

    private void getNet() {
        BaseParameter mHashMap = BaseParameter.getHashMap();
        Observable<UserMessageBean> observable = RtRxOkHttp.getApiService().getUserInfoNet(mHashMap);
        mHashMap.put("token", SPUtils.getToken());
        // Type 1 routes the reply to the user info branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }

    /**
     * Set true once a user info reply carries a non-empty account. Nothing in this class sets it
     * back to false.
     */
    boolean isBind = false;

    @Override
    public void httpResponse(Object body, boolean isNetSuccess, int mType) {
        if (isNetSuccess) {
            switch (mType) {
                case 1:
                    userInfoBean = (UserMessageBean) body;
                    // Only code 200 updates the screen; any other code leaves it unchanged.
                    if (userInfoBean.getCode() == 200) {
                        // With no account bound, riht is shown; otherwise riht is hidden and name
                        // shows the account.
                        if (TextUtils.isEmpty(userInfoBean.getResult().getAli_account())) {
                            riht.setVisibility(View.VISIBLE);
                        } else {
                            isBind = true;
                            riht.setVisibility(View.GONE);
                            name.setText(userInfoBean.getResult().getAli_account());
                        }
                    }
                    break;
                case 2:
                    HomeMsg withdrawReply = (HomeMsg) body;
                    // The withdrawal reply code is compared as a string, while the user info code
                    // is compared as an int.
                    if (withdrawReply.getCode().equals("200")) {
                        SelfDialog2 dialog = new SelfDialog2(this, "1");
                        // The dialog's no button reloads the account so the lowered balance shows;
                        // the yes button closes the screen.
                        dialog.setNoOnclickListener(() -> {
                            getAccount();
                        });
                        dialog.setYesOnclickListener(() -> {
                            dialog.dismiss();
                            finish();
                        });
                        dialog.show();
                    } else {
                        toast(withdrawReply.getMsg());
                    }
                    break;
            }
        }
        // Re-enables the submit button after any response, failed or not, including the user
        // info reply.
        btnSure.setEnabled(true);
        btnSure.setClickable(true);
    }

    @Override
    public void onRightButtonClick(View v) {
        goTo(AppWithdrawRecodeMxActivity.class);
    }

    /**
     * Sticky delivery hands over the last posted EventBean even if it was posted before this
     * activity subscribed.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String flag) {
        switch (flag) {
            case "account":
                ResAccountBean accountBean = gson(object, ResAccountBean.class);
                if (accountBean.getCode().equals("200")) {
                    account = accountBean.getResult();
                    // Tag "13" shows balance and any other tag shows buy balance; onClick uses the
                    // same rule for its limit.
                    if (bean.getTag().equals("13")) {
                        myBalace.setText(account.getBalance());
                    } else {
                        myBalace.setText(account.getBuy_balance());
                    }
                    // Appends to whatever the hint already holds, so each successful account reply
                    // adds the text again. For example, after the dialog's no button calls
                    // getAccount, the text appears twice.
                    if (!isEmpty(account.getText()))
                        sHint.setText(sHint.getText() + account.getText() + "。");
                } else {
                    toast(accountBean.getMsg());
                }
                break;
        }

    }

    @Override
    public void error(String e) {
        toast(e);
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: account bound, whole number, non-empty and within balance, multiple
        // of 5.
        if (isBind) {
            if (StringUtils.isInteger(getText(txMoney))) {
                int amount = Integer.parseInt(getText(txMoney));
                boolean withinBalance;
                if (bean.getTag().equals("13")) {
                    // The int amount is compared with the parsed balance string. With balance
                    // "12.50", an amount of 10 passes and 15 fails.
                    withinBalance = account != null && amount <= Double.parseDouble(account.getBalance());
                } else {
                    withinBalance = account != null && amount <= Double.parseDouble(account.getBuy_balance());
                }
                boolean canWithdraw = Utility.getContent(txMoney, "请输入提现金额") && withinBalance;
                if (canWithdraw) {
                    // For example, 25 is sent and 23 gets the multiple-of-5 toast.
                    if (amount % 5 == 0) {
                        // Disabling the button blocks repeat submits until httpResponse enables it
                        // again.
                        btnSure.setEnabled(false);
                        btnSure.setClickable(false);
                        BaseParameter mHashMap = BaseParameter.getHashMap();
                        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getWithdrawMoney(mHashMap);
                        mHashMap.put("token", SPUtils.getToken());
                        // Sends the field's text content, not the parsed int.
                        mHashMap.put("money", Utility.getContent(txMoney));
                        mHashMap.put("type", bean.getTag());
                        // Type 2 routes the reply to the withdrawal branch of httpResponse.
                        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
                    } else {
                        toast("提现金额需为5的整数倍");
                    }
                }
            } else {
                toast("提现金额需为整数");
            }
        } else {
            toast("请先绑定绑定支付宝");
        }
    }
}
