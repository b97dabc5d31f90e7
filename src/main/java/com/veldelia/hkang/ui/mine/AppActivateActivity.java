/*
 * Activates VIP membership from a card number and password the user types. A tap on the activate
 * button runs recharge, which stops with a hint dialog if either field is empty. Otherwise it
 * sends both values with the tag "activate", and the reply comes back through response under that
 * tag. On a "200" code, response stores user level 2 and shows a congratulation dialog; 1.5
 * seconds later it closes the dialog, calls postSticky with "close" and goes back.
 */
package com.veldelia.hkang.ui.mine;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResRechargeBean;

@Bind(layoutId = R.layout.app_activate_vip_layout)
public class AppActivateActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sCardNum)
    EditText sCardNum;
    @BindView(R.id.sCardPwd)
    EditText sCardPwd;
    @BindView(R.id.sActivate)
    TextView sActivate;

    @Override
    protected void initView() {
        setTitleText("VIP卡号激活");
    }

    @Override
    protected void initListener() {
        sActivate.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sActivate:
                recharge();
                break;
        }
    }

    private void recharge() {
        if (isEmpty(getText(sCardNum))) {
            XUtils.hintDialog(this, "请输入卡号", 2);
            return;
        }
        if (isEmpty(getText(sCardPwd))) {
            XUtils.hintDialog(this, "请输入密码", 2);
            return;
        }
        // The "activate" tag given here is the case response switches on; a reply under any other
        // tag would match no case and change nothing.
        sHttpManager.recharge(this, TOKEN, getText(sCardNum), getText(sCardPwd), "activate", this);
    }

    @Override
    public void response(Object response, String tag) {
        switch (tag) {
            case "activate":
                ResRechargeBean rechargeBean = gson(response, ResRechargeBean.class);
                // Any code other than the string "200" counts as failure: the server's message is
                // shown and the stored level stays as it was.
                if (!rechargeBean.getCode().equals("200")) {
                    XUtils.hintDialog(this, rechargeBean.getMsg(), 2);
                    return;
                }
                // The level is written as soon as the reply succeeds, before the delayed close
                // runs.
                s.putInt("USER_LEVEL", 2);
                SystemDialog dialog = new SystemDialog.Builder(this).setMessage("恭喜您成为示例商城VIP会员!").create();
                dialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed before onBackPressed so it is not left showing
                        // over a screen that is going away.
                        dialog.dismiss();
                        postSticky(null, "close");
                        onBackPressed();
                    }
                }, 1500);
                break;
        }
    }

    @Override
    public void error(String error) {
        // A request error only toasts; both fields keep their text, so the user can tap activate
        // again.
        toast(error);
    }
}
