/*
 * A bill-account binding screen: the user picks a payment unit, types an account number, confirms
 * it in a dialog, and the app sends a bind request. A sticky EventBean stored in bean by info
 * supplies a tag, which initData turns into colours, title, paymentType and bindType. A later bean
 * flagged by the unit picker supplies the chosen unit in onResume. Clicks go through onClick, and
 * server replies come back through response, keyed by flag. After a bind the server reports as
 * added, the screen posts paymentType, opens AppPaymentActivity and closes itself.
 */
package com.veldelia.hkang.ui.payment;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResBaseModel;
import com.veldelia.hkang.bean.ResHintMsgBean;
import com.veldelia.hkang.bean.ResPaymentUnitBean;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.activity_payment_bind_layout)
public class AppPaymentBindActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.mBindBack)
    FrameLayout mBindBack;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mNum)
    EditText mNum;
    @BindView(R.id.mCheckNum)
    TextView mCheckNum;
    @BindView(R.id.mHint)
    TextView mHint;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mNextBack)
    CardView mNextBack;
    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mBarTitle)
    TextView mBarTitle;
    @BindView(R.id.mTool)
    Toolbar mTool;
    /**
     * Set only in onResume from the picker's bean and read at confirm time for its item id.
     */
    private ResPaymentUnitBean.ResultBean unit;
    /**
     * Holds the tag itself; it stays null if initData meets a tag other than the three it handles.
     */
    private String paymentType;
    /**
     * Sent to the server as "1", "2" or "3", matching the three tags in initData.
     */
    private String bindType;
    private XDialog xDialog;

    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        // The dialog is built here, and its confirm button is wired in initListener, so initView
        // has to run first.
        xDialog = mDialogManager.center(this, R.layout.ui_payment_hint_dialog);
        // On registration EventBus hands over the last sticky EventBean to info, which fills bean.
        // initData reads bean.getTag() without a null check, so it depends on this delivery.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mUnit.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mCheckNum.setOnClickListener(this);
        xDialog.setOnClickListener(R.id.confirm_dialog, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start and after any return. The flag check keeps other
        // beans, such as the tag-carrying one, from being cast to the unit type.
        if (bean != null && !isEmpty(bean.getFlag()) && bean.getFlag().equals("AppPaymentUnitActivity")) {
            unit = (ResPaymentUnitBean.ResultBean) bean.getObject();
            mUnit.setText(unit.getItemName());
        }
    }

    @Override
    protected void initData() {
        // The reply, flagged "hint", fills mHint and the dialog's message in setHint.
        sHttpManager.telHint(this, this);
        // For example, tag "c2680" sets paymentType "c2680" and bindType "2" along with that tag's
        // colours and title.
        switch (bean.getTag()) {
            case "c2670":
                mNextBack.setCardBackgroundColor(Color.parseColor("#6AA4E4"));
                mBindBack.setBackgroundResource(R.drawable.icon_water_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#6AA4E4"));
                mBarTitle.setText("水费缴费");
                paymentType = "c2670";
                bindType = "1";
                break;
            case "c2680":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F6D574"));
                mBindBack.setBackgroundResource(R.drawable.icon_energy_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F6D574"));
                mBarTitle.setText("电费缴费");
                paymentType = "c2680";
                bindType = "2";
                break;
            case "c2681":
                mNextBack.setCardBackgroundColor(Color.parseColor("#F89377"));
                mBindBack.setBackgroundResource(R.drawable.icon_gas_payment_top);
                mCheckNum.setTextColor(Color.parseColor("#F89377"));
                mBarTitle.setText("燃气缴费");
                paymentType = "c2681";
                bindType = "3";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBack:
                onBackPressed();
                break;
            case R.id.mUnit:
                // Passes paymentType on as sticky data before opening the unit picker; the chosen
                // unit is read back in onResume.
                postSticky(null, paymentType);
                goTo(AppPaymentUnitActivity.class);
                break;
            case R.id.mCheckNum:
                // Only the three known types post a page and title; for any other type the web
                // screen still opens with nothing new posted.
                switch (paymentType) {
                    case "c2670":
                        postSticky(null, "http://pay.example/b/water.html", "查询户号");
                        break;
                    case "c2680":
                        postSticky(null, "http://pay.example/b/electric.html", "查询户号");
                        break;
                    case "c2681":
                        postSticky(null, "http://pay.example/b/gas.html", "查询户号");
                        break;
                }
                goTo(AppSystemWebActivity.class);
                break;
            case R.id.mNext:
                bind();
                break;
            // Confirm button inside xDialog. It sends the unit id, bindType, paymentType, the
            // typed number and the original tag.
            case R.id.confirm_dialog:
                xDialog.dismiss();
                sHttpManager.bindPayment(this, TOKEN, unit.getItemId(), bindType, paymentType, getText(mNum), bean.getTag(), this);
                break;
        }
    }

    private void bind() {
        // Checks the shown texts only; the request itself waits for the dialog's confirm button.
        if (isEmpty(getText(mUnit)) || isEmpty(getText(mNum))) {
            toast("缴费单位或户号编号不能为空");
            return;
        }
        xDialog.show();
    }

    @Override
    public void response(Object data, String flag) {
        // Replies with any other flag are ignored.
        switch (flag) {
            case "hint":
                setHint(data);
                break;
            case "bind":
                bind(data);
                break;
        }
    }

    private void bind(Object data) {
        // On an error code the server message is shown. Otherwise the screen moves on only when
        // the message equals the fixed success text, and any other message keeps the user on this
        // form.
        ResBaseModel model = gson(data, ResBaseModel.class);
        if (codeError(model.getCode())) {
            toast(model.getMsg());
        } else {
            if (model.getMsg().equals("添加成功")) {
                postSticky(null, paymentType);
                goTo(AppPaymentActivity.class);
                // Finishing means back from AppPaymentActivity does not return to this form.
                finish();
            }
        }
    }

    private void setHint(Object data) {
        ResHintMsgBean bean = gson(data, ResHintMsgBean.class);
        // A non-"200" reply shows its code and stops, so mHint and the dialog keep their layout
        // text; a null result or an empty water text does the same.
        if (!bean.getCode().equals("200")) {
            toast(bean.getCode());
            return;
        }
        if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean result = bean.getResult();
            if (!isEmpty(result.getWater())) {
                TextView message = xDialog.getView(R.id.reminder_message);
                mHint.setText(result.getWaters());
                message.setText(result.getWater());
            }
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }
}
