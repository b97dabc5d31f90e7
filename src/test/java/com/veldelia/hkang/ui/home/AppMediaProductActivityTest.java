/*
 * Drives the video membership top-up screen, each test using its own phone number. A test reaches
 * the screen through the home feed's video grid, optionally making the phone a member first, then
 * types an account and taps recharge. What appears next is a validation dialog, the non-member
 * hint, or the payment chooser. Tapping Alipay in the chooser sends the order, and the assertions
 * read the parameters of the last request recorded for each backend path.
 */
package com.veldelia.hkang.ui.home;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;
import com.veldelia.hkang.VipSteps;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppMediaProductActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /** The video grid's entry at this position, for this phone; a member if the test makes one. */
    private static AppMediaProductActivity products(String phone, boolean member, int video) throws Exception {
        // The membership is set up before the feed opens, so the product screen is created already
        // seeing it. A non-member instead has the phone handed to open(phone).
        if (member) {
            VipSteps.member(phone);
        }
        // The video index is the grid position. In these tests 0 is the entry whose types request
        // carries type 1, 1 is the one shown as 爱奇艺, and 2 is the QQ entry.
        return HomeFeed.start((member ? HomeFeed.open() : HomeFeed.open(phone)).video(video));
    }

    /**
     * Sets the account, then taps recharge without settling. The tests read the dialog it raises
     * straight after, so that dialog must be shown synchronously by the click.
     */
    private static void recharge(AppMediaProductActivity screen, String account) {
        ((EditText) screen.findViewById(R.id.mPhone)).setText(account);
        screen.findViewById(R.id.mRecharge).performClick();
    }

    /**
     * Reads a view's text inside a dialog. A wrong id gives a NullPointerException rather than an
     * assertion failure.
     */
    private static String shown(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A member pays for the first price with Alipay; returns the app's toast of the SDK's answer. */
    static String topUp(AppMediaProductActivity screen, String account) throws Exception {
        recharge(screen, account);
        // Clearing recorded toasts before Alipay is tapped keeps an earlier toast from being taken
        // for the payment's answer.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.sAliPay).performClick();
        return HomeFeed.payResult();
    }

    @Test
    public void aMemberTopsUpAVideoMembershipAndAlipayLeavesItUnpaid() throws Exception {
        String phone = "13906000031";
        AppMediaProductActivity screen = products(phone, true, 0);
        assertEquals("1", Backend.start().last("app/video/type_index").param("type"));
        assertEquals("充值到账后请用该手机号登录腾讯视频使用", ((TextView) screen.findViewById(R.id.mUseNotice)).getText().toString());
        RecyclerView types = screen.findViewById(R.id.mRechargeType);
        assertEquals(2, types.getAdapter().getItemCount());
        GridView prices = screen.findViewById(R.id.mRechargePrice);
        assertEquals(2, prices.getAdapter().getCount());

        // The account typed differs from the login phone, so the order's phone parameter shows it
        // carries the typed account, not the login.
        String result = topUp(screen, "13906000039");
        Backend.Request order = Backend.start().last("app/video/recharge");
        assertEquals("13906000039", order.param("phone"));
        assertEquals("101", order.param("video_id"));
        assertEquals("alipay", Backend.start().last("app/payment/get_pay").param("mode"));
        // No Alipay app on this phone: the SDK answers without a payment, and the app shows it as is.
        assertTrue(result, result.startsWith("resultStatus={") && !result.startsWith("resultStatus={9000}"));
    }

    @Test
    public void theOrdersListShowsTheTopUpUnpaid() throws Exception {
        String phone = "13906000032";
        AppMediaProductActivity screen = products(phone, true, 1);
        // Topping up with the login phone itself, so the order row should show that same phone as
        // its account.
        topUp(screen, phone);
        screen.findViewById(R.id.mRight).performClick();
        // The record screen is built from the intent the product screen started when mRight was
        // tapped.
        AppMediaRecordActivity orders = HomeFeed.start(shadowOf(screen).getNextStartedActivity());
        RecyclerView list = orders.findViewById(R.id.mMediaRecord);
        // Exactly one row: the order just made, still unpaid because Alipay returned without a
        // payment.
        assertEquals(1, list.getChildCount());
        assertEquals("爱奇艺", ((TextView) list.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());
        assertEquals("开通账号: " + phone, ((TextView) list.getChildAt(0).findViewById(R.id.mAccount)).getText().toString());
        assertEquals("¥ 19.80", ((TextView) list.getChildAt(0).findViewById(R.id.mPrice)).getText().toString());
        assertEquals("未付款", ((TextView) list.getChildAt(0).findViewById(R.id.mRechargeStatus)).getText().toString());
    }

    @Test
    public void theAccountFieldIsCheckedAsAPhoneOrForQQAsAnyNumber() throws Exception {
        String phone = "13906000033";
        AppMediaProductActivity screen = products(phone, true, 0);
        recharge(screen, "");
        assertEquals("请输入手机号", shown(ShadowDialog.getLatestDialog(), R.id.sText));
        // Seven digits are too short for a phone number, so this time the format check fails
        // rather than the empty check.
        recharge(screen, "1390600");
        assertEquals("手机号格式不正确", shown(ShadowDialog.getLatestDialog(), R.id.sText));

        // Entry 3 of the video grid is QQ: the field asks for a QQ number, which need not be a phone.
        AppMediaProductActivity qq = HomeFeed.start(HomeFeed.open().video(2));
        assertEquals("请输入QQ号码", ((EditText) qq.findViewById(R.id.mPhone)).getHint().toString());
        recharge(qq, "");
        assertEquals("请输入QQ号码", shown(ShadowDialog.getLatestDialog(), R.id.sText));
        recharge(qq, "10001");
        // No error dialog this time: the latest dialog is the payment chooser, recognised by its
        // Alipay label.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付宝支付", shown(ShadowDialog.getLatestDialog(), R.id.sAliPay));
    }

    @Test
    public void aNonMemberMeetsTheHintBeforeAnyOrder() throws Exception {
        AppMediaProductActivity screen = products("13906000034", false, 0);
        recharge(screen, "13906000034");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("对不起，您还不是会员", shown(hint, R.id.reminder_message));
        // Nothing reached app/video/recharge for this phone, so the hint comes from the app's own
        // membership check before any order.
        assertFalse(HomeFeed.called("app/video/recharge", "phone", "13906000034"));
        hint.findViewById(R.id.confirm_dialog).performClick();
        assertFalse(hint.isShowing());
        // Confirming the hint closes it and starts the upgrade screen.
        assertEquals(AppUpVIPActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerRefusesANonMembersOrderWith10086AndTheHintShows() throws Exception {
        String phone = "13906000035";
        AppMediaProductActivity screen = products(phone, false, 0);
        // What the app stored says member, the server knows better.
        SharedManager.getInstance(screen).putInt("USER_LEVEL", 2);
        recharge(screen, phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.sAliPay).performClick();
        // Lets the recharge request and the server's refusal finish before the recorded request
        // and the new hint are read.
        settle();
        assertEquals(phone, Backend.start().last("app/video/recharge").param("phone"));
        assertEquals("对不起，您还不是会员", shown(ShadowDialog.getLatestDialog(), R.id.reminder_message));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
