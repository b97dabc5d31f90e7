/*
 * These Robolectric tests cover the VIP upgrade screen in two modes: full VIP, and the new-user
 * trial, which a sticky NEW_USER EventBean posted before the screen opens selects. For an unpaid
 * purchase, the screen runs the real Alipay SDK path against the backend started by
 * Backend.start(). The tests then check the request it sent, the toast with the SDK's answer, the
 * user level, and the order that VipRoutes keeps for the phone. For a paid purchase, a hand-built
 * success message goes straight to the screen's handleMessage.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.VipSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import backend.Backend;
import backend.VipRoutes;

import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buying VIP or the new-user trial. The real Alipay SDK runs: with no Alipay app it posts the
 * order to Alipay's gateway (mobilegw.alipay.com), which is not reachable here, and answers 4000.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpVIPActivityTest {
    /**
     * The toast must equal this whole result string, so the screen shows the SDK's raw answer
     * rather than a message of its own.
     */
    private static final String UNPAID = "resultStatus={4000};memo={系统繁忙，请稍后再试};result={}";

    /**
     * What the screen's pay thread hands its handler when PayTask.payV2 answers a payment made in the
     * Alipay app. Only a test makes it: Robolectric cannot shadow PayTask (instrumenting the SDK's
     * class fails in ASM's frame computation), so the test hands the result on as that thread does.
     */
    private static Message paid() {
        Map<String, String> result = new HashMap<>();
        // 9000 is the status these tests treat as paid; the 4000 in UNPAID leaves the level at 1.
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        Message msg = new Message();
        // The message carries what 1 and the result map as obj, the form the class comment says
        // the pay thread hands the handler.
        msg.what = 1;
        msg.obj = result;
        return msg;
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from Fresh.app(), so logins, levels and sticky events from an earlier
        // test do not carry over.
        Fresh.app();
    }

    @Test
    public void buyingVipMakesAnUnpaidOrderThatAlipayWithoutItsAppDoesNotPay() throws Exception {
        Backend backend = Backend.start();
        String token = Fresh.login("13902000021");
        AppNewVipActivity card = card();
        // mBtn2 on the VIP card starts the upgrade screen, and Screens.next builds it from that
        // started intent.
        card.findViewById(R.id.mBtn2).performClick();
        AppUpVIPActivity up = Screens.next(card, AppUpVIPActivity.class);
        // The title, price and top image are checked only after the screen's loading has settled.
        settle();
        assertEquals("开通VIP", text(up.getWindow().getDecorView(), R.id.mTitleText));
        assertEquals("199元  立即支付", text(up.getWindow().getDecorView(), R.id.sPay));
        assertNotNull(((ImageView) up.findViewById(R.id.mTopImg)).getDrawable());

        up.findViewById(R.id.sPay).performClick();
        // The SDK answers on a background thread, so the test waits for the toast before it reads
        // the backend.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The full-VIP order goes to the zfb_pay route with the login token; the trial uses the
        // newpay route.
        assertEquals(token, backend.last("app/pay/zfb_pay").param("token"));
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        // The order was not paid, so the level stays 1.
        assertEquals(1, level());
        // Exactly one order exists for this phone, priced at 199 and marked not paid.
        List<Map<String, Object>> orders = VipRoutes.orders("13902000021");
        assertEquals(1, orders.size());
        assertEquals("199", orders.get(0).get("amount"));
        assertEquals(false, orders.get(0).get("paid"));
    }

    @Test
    public void theTrialIsOrderedAsType12AtItsOwnPriceAndStaysUnpaid() throws Exception {
        Backend backend = Backend.start();
        Fresh.login("13902000022");
        // The event is sticky and posted before open(), so the screen sees it when it is created
        // and shows the trial title and the 1元 price.
        EventBus.getDefault().postSticky(new EventBean(null, "NEW_USER"));
        AppUpVIPActivity up = open(AppUpVIPActivity.class);
        assertEquals("新手福利", text(up.getWindow().getDecorView(), R.id.mTitleText));
        assertEquals("1元  立即支付", text(up.getWindow().getDecorView(), R.id.sPay));

        up.findViewById(R.id.sPay).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The trial order is sent as type 12 to its own route.
        assertEquals("12", backend.last("app/newpay/zfb_pay").param("type"));
        assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals(1, level());
        assertEquals("1", VipRoutes.orders("13902000022").get(0).get("amount"));
        assertEquals(false, VipRoutes.orders("13902000022").get(0).get("paid"));
    }

    @Test
    public void aPaidVipResultMakesTheUserLevelTwoAndClosesTheVipPages() throws Exception {
        Fresh.login("13902000023");
        // The mine tab's VIP entry and the dialog's mBtn1 lead into the VIP pages that a paid
        // result must later close.
        View mine = mine(main());
        mine.findViewById(R.id.sVIP).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtn1).performClick();
        // The card is built through a controller so it can be sent to the background and brought
        // back, as a screen under the upgrade screen would be.
        ActivityController<AppNewVipActivity> card = Robolectric.buildActivity(AppNewVipActivity.class).setup();
        card.get().findViewById(R.id.mBtn2).performClick();
        // While stopped, the card is still open; it only acts on the close event once it is
        // resumed.
        card.pause().stop();
        AppUpVIPActivity up = open(AppUpVIPActivity.class);

        // A paid full-VIP result raises the level from 1 to 2 and shows the success dialog.
        up.handleMessage(paid());
        assertEquals(2, level());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("恭喜您成为惠康生活VIP会员!", dialogText(R.id.mDialogMessage));

        // Dismissing the success dialog posts the sticky close event and finishes the upgrade
        // screen.
        done.findViewById(R.id.mDialogCancel).performClick();
        assertEquals("close", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        assertTrue(up.isFinishing());
        assertFalse(card.get().isFinishing());
        // On resuming, the card finishes, which shows it reads the close event when it comes back.
        card.restart().resume();
        assertTrue(card.get().isFinishing());
    }

    @Test
    public void aPaidTrialGivesOneTryButNoMembership() throws Exception {
        Fresh.login("13902000024");
        EventBus.getDefault().postSticky(new EventBean(null, "NEW_USER"));
        AppUpVIPActivity up = open(AppUpVIPActivity.class);
        up.handleMessage(paid());
        // A paid trial shows a different message and leaves the level at 1.
        assertEquals("恭喜您获得一次体验机会!", dialogText(R.id.mDialogMessage));
        assertEquals(1, level());
    }
}
