/*
 * Robolectric tests of binding an Alipay account and withdrawing money. bind() fills the bind
 * screen and confirms it with an SMS code, and withdraw() opens the withdraw screen for a balance
 * type sent as a sticky EventBean. balance() reads one balance from the server, and
 * withdrawCalls() counts the withdraw requests the backend has logged. Type 13 draws on balance
 * and type 4 on buy_balance, reached through sWithdraw1 and sWithdraw2. The tests cover binding
 * after a refused code, withdrawing from both balances with records listed newest first, rules
 * that stop a request before it is sent, and an early tap on the account row.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.Screens.hint;
import static com.veldelia.hkang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Routes;

import com.bridador.base.bean.EventBean;
import com.bridador.base.widget.AppSystemItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.bean.MxBean;
import com.veldelia.hkang.fragment.AppMineFragment;
import com.veldelia.hkang.ui.system.AppBindPayActivity;
import com.veldelia.hkang.ui.system.AppSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppWithdrawActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /**
     * Replaces the text of the EditText with the given id under the given root view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the bind screen, asks for the SMS code and confirms with the given code (null: the one sent). */
    private static void bind(AppBindPayActivity bind, String phone, String code) throws InterruptedException {
        View v = bind.getWindow().getDecorView();
        type(v, R.id.etPhone, phone);
        type(v, R.id.etName, "王建国");
        type(v, R.id.etZhang, "wjg_" + phone + "@example.com");
        bind.findViewById(R.id.tvCode).performClick();
        // Settling after the code request and before the Routes.lastCode lookup means the code
        // read back is the one this request produced.
        settle();
        type(v, R.id.etCode, code != null ? code : Routes.lastCode(phone));
        bind.findViewById(R.id.tvConfirm).performClick();
        settle();
    }

    private static AppWithdrawActivity withdraw(String type) throws InterruptedException {
        // The withdraw screen takes its balance type from a sticky event, so the event is posted
        // before the activity is built; setup() drives the activity through create, start and
        // resume.
        EventBus.getDefault().postSticky(new EventBean(null, type));
        AppWithdrawActivity withdraw = Robolectric.buildActivity(AppWithdrawActivity.class).setup().get();
        settle();
        return withdraw;
    }

    private static double balance(String token, String key) throws Exception {
        // Reads the named key under result in the hk_account_money reply as a string and parses it
        // as a double.
        JsonObject money = JsonParser.parseString(Screens.reply("app/main/hk_account_money", token)).getAsJsonObject().getAsJsonObject("result");
        return Double.parseDouble(money.get(key).getAsString());
    }

    private static int withdrawCalls() throws Exception {
        int n = 0;
        // The loop runs while holding the calls list's monitor, and the path match ignores case,
        // so App/main and app/main spellings count alike.
        synchronized (Backend.start().calls) {
            for (Backend.Request r : Backend.start().calls) {
                n += r.path.equalsIgnoreCase("App/main/withdraw_money") ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void bindsAlipayWithTheSmsCodeAfterAWrongCodeIsRefused() throws Exception {
        Fresh.login("13901000008");
        AppMineFragment mine = Screens.mine();
        Screens.tapMenu(mine, "我的设置");
        ActivityController<AppSettingActivity> controller = Robolectric.buildActivity(AppSettingActivity.class,
                Screens.started(mine.getActivity(), AppSettingActivity.class)).setup();
        settle();
        AppSettingActivity settings = controller.get();
        AppSystemItem aliNum = settings.findViewById(R.id.sAliNum);
        // Before binding, the first child of the Alipay row reads 未绑定.
        assertEquals("未绑定", ((TextView) aliNum.getChildAt(0)).getText().toString());
        aliNum.performClick();
        AppBindPayActivity bind = next(settings, AppBindPayActivity.class);

        // The wrong code is chosen to differ from the one actually sent: 111111 if the sent code
        // happens to be 000000, otherwise 000000.
        bind(bind, "13901000008", "000000".equals(Routes.lastCode("13901000008")) ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        bind(bind, "13901000008", null);
        assertEquals("绑定成功", hint());

        // After a pause and resume, the settings row shows the bound account in place of 未绑定.
        controller.pause().resume();
        settle();
        assertEquals("wjg_13901000008@example.com", ((TextView) aliNum.getChildAt(0)).getText().toString());
        mine.getView().findViewById(R.id.sWithdraw1).performClick();
        AppWithdrawActivity withdraw = next(mine.getActivity(), AppWithdrawActivity.class);
        settle();
        assertEquals("wjg_13901000008@example.com", withdraw.name.getText().toString());
        // Once an account is bound, riht is hidden; the unbound case further down checks that it
        // is visible.
        assertEquals(View.GONE, withdraw.riht.getVisibility());
    }

    @Test
    public void withdrawsFromBothBalancesAndTheRecordsListTheNewestFirst() throws Exception {
        String token = Fresh.login("13700000001");
        // The bind screen is built directly rather than through settings, and it binds with the
        // code the backend sent.
        bind(Robolectric.buildActivity(AppBindPayActivity.class).setup().get(), "13700000001", null);
        // Both balances are read before any withdrawal, so the expected remainders can be computed
        // afterwards.
        double balance = balance(token, "balance"), buyBalance = balance(token, "buy_balance");

        AppMineFragment mine = Screens.mine();
        // Each pair is a balance type and an amount: 10 is taken from type 13 (balance) and 5 from
        // type 4 (buy_balance).
        String[][] entries = {{"13", "10"}, {"4", "5"}};
        for (String[] entry : entries) {
            mine.getView().findViewById(entry[0].equals("13") ? R.id.sWithdraw1 : R.id.sWithdraw2).performClick();
            AppWithdrawActivity withdraw = next(mine.getActivity(), AppWithdrawActivity.class);
            settle();
            // The screen shows the matching balance to two decimals; a balance of 100 appears as
            // 100.00.
            assertEquals(String.format("%.2f", entry[0].equals("13") ? balance : buyBalance), withdraw.myBalace.getText().toString());
            withdraw.txMoney.setText(entry[1]);
            withdraw.btnSure.performClick();
            settle();
            // A showing dialog marks the withdrawal as accepted, and the last withdraw request
            // carried the matching type.
            Dialog done = ShadowDialog.getLatestDialog();
            assertTrue(done.isShowing());
            assertEquals(entry[0], Backend.start().last("App/main/withdraw_money").param("type"));
        }
        // Each server balance drops by exactly the amount withdrawn from it, compared within 0.001
        // because the values are doubles.
        assertEquals(balance - 10, balance(token, "balance"), 0.001);
        assertEquals(buyBalance - 5, balance(token, "buy_balance"), 0.001);

        AppWithdrawActivity withdraw = withdraw("13");
        withdraw.findViewById(R.id.mRight).performClick();
        AppWithdrawRecodeMxActivity records = next(withdraw, AppWithdrawRecodeMxActivity.class);
        settle();
        // Records are listed newest first: the 5 from the second withdrawal is row 0 and the 10
        // from the first is row 1, both shown as negative with two decimals.
        MxBean.ResultBean newest = (MxBean.ResultBean) records.list.getAdapter().getItem(0);
        MxBean.ResultBean older = (MxBean.ResultBean) records.list.getAdapter().getItem(1);
        assertEquals("-5.00", newest.getMoney());
        assertEquals("-10.00", older.getMoney());
        assertEquals("提现到支付宝 wjg_13700000001@example.com", newest.getIntro());
    }

    @Test
    public void amountRulesAndAnUnboundAccountStopTheWithdrawalBeforeItIsSent() throws Exception {
        Fresh.login("13901000009");
        AppWithdrawActivity unbound = withdraw("13");
        // Without a bound account, riht is visible and the withdrawal is refused with a toast
        // before anything is sent.
        assertEquals(View.VISIBLE, unbound.riht.getVisibility());
        unbound.txMoney.setText("10");
        unbound.btnSure.performClick();
        assertEquals("请先绑定绑定支付宝", ShadowToast.getTextOfLatestToast());
        // The account row leads to the bind screen.
        unbound.ctop.performClick();
        next(unbound, AppBindPayActivity.class);

        Fresh.login("13700000001");
        // The second half uses a bound account, so any refusal below comes from the amount rules.
        bind(Robolectric.buildActivity(AppBindPayActivity.class).setup().get(), "13700000001", null);
        AppWithdrawActivity withdraw = withdraw("13");
        // The count taken here is compared after the loop; an equal count means none of the
        // refused amounts reached the server.
        int calls = withdrawCalls();
        // Each row pairs an amount with its expected toast: 10.5 is not a whole number and 12 is
        // not a multiple of 5. 100000 shows no toast, so after the reset the latest toast text is
        // null, yet it still sends no request.
        String[][] refused = {{"10.5", "提现金额需为整数"}, {"12", "提现金额需为5的整数倍"}, {"100000", null}};
        for (String[] amount : refused) {
            ShadowToast.reset();
            withdraw.txMoney.setText(amount[0]);
            withdraw.btnSure.performClick();
            settle();
            // The amount is passed as the assertion message, so a failure names the input that
            // broke the rule.
            assertEquals(amount[0], amount[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(calls, withdrawCalls());
    }

    @Test
    public void theAccountRowTappedBeforeTheUserInfoArrivesOpensTheBindScreen() throws Exception {
        Fresh.login("13901000011");
        EventBus.getDefault().postSticky(new EventBean(null, "13"));
        // The activity is only created, started and resumed, with no settle(), so the tap comes
        // before the user info has been applied; even then the account row must open the bind
        // screen.
        ActivityController<AppWithdrawActivity> controller = Robolectric.buildActivity(AppWithdrawActivity.class).create().start().resume();
        controller.get().ctop.performClick();
        next(controller.get(), AppBindPayActivity.class);
    }
}
