/*
 * Tests the utility bill screen reached from home feed tiles. The cases are a member paying a
 * water bill, a missing amount, the non-member hint from the app and from the server, a pay tap
 * made before the screen's first lookup answers, and order paging after a failed page. Screens
 * open from a tile's intent through HomeFeed, and membership is set with VipSteps.member and
 * VipRoutes.setLevel. Sent requests are read back through Backend.start().last or HomeFeed.called.
 * fill types the account and the amount and taps pay, so every submit in these tests goes through
 * the same click.
 */
package com.veldelia.hkang.ui.payment;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.VipRoutes;

import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;
import com.veldelia.hkang.VipSteps;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPaymentActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Only clicks pay. Callers settle afterwards when the request it sends must be answered before
     * they assert.
     */
    private static void fill(AppPaymentActivity screen, String account, String money) {
        ((EditText) screen.findViewById(R.id.mNum)).setText(account);
        ((EditText) screen.findViewById(R.id.mPayMoney)).setText(money);
        screen.findViewById(R.id.mPay).performClick();
    }

    /**
     * A member's water bill from start to finish. The screen titles itself and asks for companies
     * with type 1, and a city picked in the picker shows on the bill screen. The help link starts
     * the web screen, and the order posts city, company, account, type and money. Paying through
     * sAliPay sends zfb_pay with type 3 and gets back a result that is not the 9000 status, so the
     * order list shows one row as 待支付.
     */
    @Test
    public void aMemberPaysAWaterBillWhichStaysUnpaidInTheOrders() throws Exception {
        VipSteps.member("13906000041");
        HomeFeed feed = HomeFeed.open();
        ActivityController<AppPaymentActivity> controller = HomeFeed.launch(feed.tile("水费"));
        AppPaymentActivity screen = controller.get();
        assertEquals("水费缴费", text(screen.findViewById(R.id.mBarTitle)));
        assertEquals("1", Backend.start().last("app/water/getcompany").param("type"));
        assertEquals("自来水公司", text(screen.findViewById(R.id.mCompany)));
        assertEquals("温馨提示：请核对户号，缴费成功后1-3个工作日到账", text(screen.findViewById(R.id.mHintText)));

        // The city picker, then back: the picked city fills the form.
        screen.findViewById(R.id.mUnit).performClick();
        AppPaymentCityActivity cities = HomeFeed.start(shadowOf(screen).getNextStartedActivity());
        assertEquals("当前定位城市:", text(cities.findViewById(R.id.mCurrentCity)));
        ListView list = cities.findViewById(R.id.sCity);
        // A null view still fires the list's item listener for position 0. Pausing and resuming
        // replays the return to the bill screen before its city label is checked.
        list.performItemClick(null, 0, 0);
        controller.pause().resume();
        assertEquals("北京", text(screen.findViewById(R.id.mUnit)));

        // How to find the account number: the water page.
        screen.findViewById(R.id.mCheckNum).performClick();
        assertEquals(AppSystemWebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The web screen's url is read from the tag of the sticky EventBean.
        assertEquals("http://payment-help.example/b/water.html", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());

        fill(screen, "310100200", "58.5");
        settle();
        Backend.Request order = Backend.start().last("app/water/addorder");
        // The five params are joined with spaces so one assert compares them all. The type 1 sent
        // here matches the type the company lookup used.
        assertEquals("北京 自来水公司 310100200 1 58.5", order.param("city") + " " + order.param("company") + " "
                + order.param("account") + " " + order.param("type") + " " + order.param("money"));
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.sAliPay).performClick();
        String result = HomeFeed.payResult();
        assertEquals("3", Backend.start().last("app/newpay/zfb_pay").param("type"));
        // The assert message is the whole result string, so a failure shows which status came
        // back.
        assertTrue(result, result.startsWith("resultStatus={") && !result.startsWith("resultStatus={9000}"));

        screen.findViewById(R.id.mOrder).performClick();
        AppPaymentOrderActivity orders = HomeFeed.start(shadowOf(screen).getNextStartedActivity());
        RecyclerView rows = orders.findViewById(R.id.mRecycler);
        // getChildCount counts the laid-out rows, and one row means the single unpaid order.
        assertEquals(1, rows.getChildCount());
        assertEquals("水费 - 310100200", text(rows.getChildAt(0).findViewById(R.id.mPayName)));
        assertEquals("缴费金额：58.50", text(rows.getChildAt(0).findViewById(R.id.mPayMoney)));
        assertEquals("待支付", text(rows.getChildAt(0).findViewById(R.id.mPayStatus)));
    }

    /**
     * An empty amount stops the submit with the 请输入充值金额 toast, and no addorder request is sent for
     * this account.
     */
    @Test
    public void theBillFormWantsAnAmount() throws Exception {
        VipSteps.member("13906000042");
        AppPaymentActivity screen = HomeFeed.start(HomeFeed.open().tile("电费"));
        assertEquals("国家电网", text(screen.findViewById(R.id.mCompany)));
        ShadowToast.reset();
        fill(screen, "4400123", "");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertFalse(HomeFeed.called("app/water/addorder", "account", "4400123"));
    }

    /**
     * A non-member gets the 对不起，您还不是会员 dialog with no order sent, and its confirm button starts
     * the upgrade screen. The same phone then logs in as a member while the server's level for it
     * is set to 1. The app now sends addorder and shows the same dialog from the server's answer.
     */
    @Test
    public void aNonMemberMeetsTheHintOnTheAppAndOnTheServer() throws Exception {
        String phone = "13906000043";
        AppPaymentActivity screen = HomeFeed.start(HomeFeed.open(phone).tile("燃气费"));
        fill(screen, "5500321", "20");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("对不起，您还不是会员", text(hint.findViewById(R.id.reminder_message)));
        assertFalse(HomeFeed.called("app/water/addorder", "account", "5500321"));
        hint.findViewById(R.id.confirm_dialog).performClick();
        assertEquals(AppUpVIPActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The app logged in a member whose membership the server has since ended: it answers "10086"
        // and the same hint shows.
        VipSteps.member(phone);
        VipRoutes.setLevel(phone, 1);
        screen = HomeFeed.start(HomeFeed.open().tile("燃气费"));
        ((TextView) screen.findViewById(R.id.mUnit)).setText("杭州");
        fill(screen, "5500321", "20");
        settle();
        assertTrue(HomeFeed.called("app/water/addorder", "account", "5500321"));
        hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("对不起，您还不是会员", text(hint.findViewById(R.id.reminder_message)));
    }

    /**
     * create() alone leaves the screen unstarted with its lookup unanswered. Pay then toasts
     * 未获取到缴费信息, and even after settle no order for this account has been sent.
     */
    @Test
    public void payTappedBeforeTheAccountCheckAnswersIsHeldBack() throws Exception {
        VipSteps.member("13906000045");
        Intent tile = HomeFeed.open().tile("水费");
        // The bill screen has sent its account check, and its answer has not come yet.
        AppPaymentActivity screen = Robolectric.buildActivity(AppPaymentActivity.class, tile).create().get();
        ShadowToast.reset();
        fill(screen, "310100201", "10");
        assertEquals("未获取到缴费信息", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(HomeFeed.called("app/water/addorder", "account", "310100201"));
    }

    /**
     * Opens the order list for a member with no bills. The orderlist route is swapped for one that
     * throws once and then returns one order, and loading more twice must ask for page 2 both
     * times and end with that one row.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theOrdersAskAFailedPageAgainAndListItAfterAnEmptyFirstPage() throws Exception {
        VipSteps.member("13906000046");
        AppPaymentActivity bill = HomeFeed.start(HomeFeed.open().tile("水费"));
        bill.findViewById(R.id.mOrder).performClick();
        AppPaymentOrderActivity orders = HomeFeed.start(shadowOf(bill).getNextStartedActivity());
        // No bills: the first page is empty. The next page fails once (the server errs), then has an order.
        Backend backend = Backend.start();
        // Backend keeps its routes in a private map. Reflection reads the original handler so that
        // the finally block can put it back.
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Route own = ((Map<String, Backend.Route>) routes.get(backend)).get("app/water/orderlist");
        // A one-element array, so the lambda can change the flag. The first call throws, and every
        // later call returns the fixed JSON.
        boolean[] failed = {false};
        backend.route("app/water/orderlist", r -> {
            if (!failed[0]) {
                failed[0] = true;
                throw new IllegalStateException("server error");
            }
            return "{\"code\":\"200\",\"msg\":\"\",\"result\":[{\"type\":\"1\",\"account\":\"310100209\",\"money\":\"20.00\","
                    + "\"pay_money\":\"20.00\",\"add_time\":\"2024-05-01\",\"statusname\":\"待支付\"}]}";
        });
        // The finally block restores the original route even if a load throws, so the swap does
        // not outlast this test's calls.
        try {
            orders.onLoadMore(orders.findViewById(R.id.mRefresh));
            settle();
            orders.onLoadMore(orders.findViewById(R.id.mRefresh));
            settle();
        } finally {
            backend.route("app/water/orderlist", own);
        }
        // Page 2 is asked again on the second load: the failed page was not counted as loaded.
        assertEquals("2", backend.last("app/water/orderlist").param("page"));
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.mRecycler)).getAdapter().getItemCount());
    }
}
