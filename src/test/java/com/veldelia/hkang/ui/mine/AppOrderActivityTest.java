/*
 * Robolectric tests of the orders screen reached from the mine tab's 我的订单 entry. The first tap
 * sends the Taobao session's access token to app/main/updatetborder and starts no activity; only
 * the second tap opens AppOrderActivity. That screen requests app/youfind/neworder with type 1,
 * and its 拼多多 and 京东 tabs request types 2 and 3. A platform with no orders shows the 暂无相关订单 toast
 * and an empty list, even after Taobao orders were listed.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tab;
import static com.veldelia.hkang.ShopSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void myOrdersAskForTaobaoFirstThenShowEachPlatformEmptyForANewUser() throws Exception {
        Fragment mine = tab("13905000061", R.id.sMine);

        // The first tap signs in to Taobao and hands the session to the server; the second opens the orders
        tap(mine.getView(), "我的订单");
        assertEquals(AlibcLogin.getInstance().getSession().topAccessToken, Backend.start().last("app/main/updatetborder").param("sessionkey"));
        // No activity has been started yet, so the next started activity is still null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(mine.getView(), "我的订单");
        AppOrderActivity orders = follow(AppOrderActivity.class);
        assertEquals("1", Backend.start().last("app/youfind/neworder").param("type"));
        assertEquals("暂无相关订单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders.sOrderList.getCount());

        tap(orders.getWindow().getDecorView(), "拼多多");
        assertEquals("2", Backend.start().last("app/youfind/neworder").param("type"));
        // The toast is reset so the check after 京东 proves that tab produced its own toast rather
        // than the one 拼多多 left behind.
        ShadowToast.reset();
        tap(orders.getWindow().getDecorView(), "京东");
        assertEquals("3", Backend.start().last("app/youfind/neworder").param("type"));
        assertEquals("暂无相关订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlatformWithNoOrdersNoLongerShowsTheTaobaoOrders() throws Exception {
        Fragment mine = tab("13905000062", R.id.sMine);
        // This request is made before the orders screen opens, and afterwards the list holds
        // exactly one Taobao order for this user.
        Screens.reply("App/My/taobao_order", SPUtils.getToken());
        tap(mine.getView(), "我的订单");
        tap(mine.getView(), "我的订单");
        AppOrderActivity orders = follow(AppOrderActivity.class);
        assertEquals(1, orders.sOrderList.getCount());

        // Switching to a platform with no orders must empty the list, not keep showing the Taobao
        // row.
        tap(orders.getWindow().getDecorView(), "拼多多");
        assertEquals("暂无相关订单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders.sOrderList.getCount());
    }
}
