/*
 * These tests send WXPayEntryActivity a PayResp through WeChat.callBack. Its extData names the
 * purchase kind and its errCode gives the outcome. For each result the tests check the toast, the
 * sticky EventBean tag, USER_LEVEL and TRAVEL_STATUS in SharedManager, and the broadcasts sent.
 * Every paid or unpaid result finishes the screen.
 */
package com.veldelia.hkang.wxapi;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.SystemDialog;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.payment.AppPaymentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** WeChat hands its pay result to WXPayEntryActivity; only these tests' own calls make one. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private Application app;
    /**
     * Preferences are read through the same SharedManager the screen writes to.
     */
    private SharedManager prefs;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        prefs = SharedManager.getInstance(app);
        // Level 1 is the non-member baseline that new_vip keeps, up_vip and charge raise to 2, and
        // a failed or cancelled result must not change.
        prefs.putInt("USER_LEVEL", 1);
    }

    /** Sends the result the way WeChat calls an app back (the SDK's own channel) and opens what it started. */
    private WXPayEntryActivity payResult(String extData, int errCode) {
        PayResp resp = new PayResp();
        resp.extData = extData;
        resp.errCode = errCode;
        Intent started = WeChat.callBack(app, "WXPayEntryActivity", resp);
        // setup() runs the screen's create path, which handles the result at once.
        return Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get();
    }

    private static String sticky() {
        EventBean bean = EventBus.getDefault().getStickyEvent(EventBean.class);
        // Returns null when no sticky EventBean has been posted, which the cancelled case relies
        // on.
        return bean == null ? null : bean.getTag();
    }

    private List<Intent> broadcasts() {
        // Returns every broadcast the app has sent so far; tests read the last one or compare the
        // count.
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void paidVipResultsRaiseTheLevelAndTellTheVipScreens() {
        WXPayEntryActivity pay = payResult("new_vip", 0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("hahaha", sticky());
        // new_vip only posts its sticky tag; only up_vip raises the level to 2.
        assertEquals(1, prefs.getInt("USER_LEVEL"));
        assertTrue(pay.isFinishing());

        pay = payResult("up_vip", 0);
        assertEquals("haha", sticky());
        assertEquals(2, prefs.getInt("USER_LEVEL"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void paidChargesBroadcastTheirActions() {
        payResult("charge", 0);
        // The last broadcast is the one this result sent.
        assertEquals("com.veldelia.android.WX_PAY_RECEIVER", broadcasts().get(broadcasts().size() - 1).getAction());
        assertEquals(2, prefs.getInt("USER_LEVEL"));

        payResult("scenic_charge", 0);
        assertEquals("com.veldelia.android.WX_PAY_SCENIC", broadcasts().get(broadcasts().size() - 1).getAction());
        // A paid scenic charge stores TRAVEL_STATUS as "2".
        assertEquals("2", prefs.getString("TRAVEL_STATUS"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidBillReachesTheBillScreensReceiver() throws Exception {
        backend.Backend.start();
        // The bill screen is opened with this sticky event and then settled, so it is ready before
        // the result arrives.
        EventBus.getDefault().postSticky(new EventBean(null, "c2670"));
        AppPaymentActivity bill = Robolectric.buildActivity(AppPaymentActivity.class).setup().get();
        settle();
        // After the reset, the latest dialog can only be the one the pay result caused.
        ShadowDialog.reset();
        payResult("payment", 0);
        // A second settle delivers the pay result's effects before the dialog is read.
        settle();
        SystemDialog done = (SystemDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("恭喜您, 充值成功!", ((TextView) done.findViewById(R.id.reminder_message)).getText().toString());
        // The bill screen stays open under its success dialog.
        assertFalse(bill.isFinishing());
    }

    @Test
    public void cancelledOrFailedResultsChangeNothing() {
        String[] kinds = {"new_vip", "up_vip", "charge", "scenic_charge", "payment"};
        int before = broadcasts().size();
        for (String kind : kinds) {
            // -2 is the cancel code and -1 the failure code, each run for all five kinds.
            WXPayEntryActivity pay = payResult(kind, -2);
            assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
            assertTrue(pay.isFinishing());
            payResult(kind, -1);
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, prefs.getInt("USER_LEVEL"));
        // An unset TRAVEL_STATUS reads as an empty string, so no kind wrote it.
        assertEquals("", prefs.getString("TRAVEL_STATUS"));
        assertNull(sticky());
        // No result in the loop sent a broadcast, so the count is unchanged.
        assertEquals(before, broadcasts().size());
    }
}
