/*
 * Follows a goods detail screen for each shopping platform through the app's own navigation. The
 * Taobao item comes from the discover page's coupon list; the Pinduoduo and JD items come from a
 * keyword search and a platform tab of the result list. Tapping rlQuan takes a different route per
 * platform: signing in to Taobao, handing off to the Pinduoduo app, or opening a JD union link.
 * The assertions check both the started intent's data and which backend requests the logged-in
 * user sent.
 */
package com.veldelia.hkang.ui.home;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.discover;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tap;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.fragment.home.HomeFragment;
import com.veldelia.hkang.ui.mine.AppOrderActivity;
import com.veldelia.hkang.ui.system.AppListActivity;
import com.veldelia.hkang.ui.system.AppSearchActivity;
import com.veldelia.hkang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShopDetailActivityTest {
    /**
     * The application's shadow, read for the URL of the last activity a screen started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static String text(AppShopDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The calls to a path made by the user logged in on this phone. */
    private static List<Backend.Request> sent(String path) throws Exception {
        List<Backend.Request> out = new ArrayList<>();
        // Iterates a copy of the recorded calls, so the loop is unaffected by requests recorded
        // while it runs.
        for (Backend.Request r : new ArrayList<>(Backend.start().calls)) {
            // Paths are matched ignoring case, since the tests name them both as
            // App/My/taobao_order and as app/main/update_user. Matching the current token keeps
            // out calls made under any other login.
            if (r.path.equalsIgnoreCase(path) && r.param("token").equals(SPUtils.getToken())) {
                out.add(r);
            }
        }
        return out;
    }

    private static AppShopDetailActivity fromCoupons(HomeFragment home) throws Exception {
        tap(home.getView().findViewById(R.id.sList), "清爽防晒霜SPF50+户外防紫外线隔离乳");
        return follow(AppShopDetailActivity.class);
    }

    /** The search screen's list for a keyword, on a platform's tab, and the detail of one of its goods. */
    private static AppShopDetailActivity fromSearch(String phone, String keyword, String platform, String title) throws Exception {
        // The search box is looked up from the parent fragment's view, which holds it, rather than
        // from the discover fragment's own view.
        tap(discover(phone).getParentFragment().getView(), "搜索商品名称或粘贴标题");
        AppSearchActivity search = follow(AppSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        search.findViewById(R.id.tvSearch).performClick();
        settle();
        AppListActivity list = follow(AppListActivity.class);
        tap(list.findViewById(R.id.mShopTypeTab), platform);
        tap(list.findViewById(R.id.mRecycler), title);
        return follow(AppShopDetailActivity.class);
    }

    @Test
    public void aTaobaoCouponSignsInToTaobaoThenOpensTheCouponPageUnpaid() throws Exception {
        AppShopDetailActivity detail = fromCoupons(discover("13905000051"));
        assertEquals("清爽防晒霜SPF50+户外防紫外线隔离乳", text(detail, R.id.tvName));
        assertEquals("淘宝价 ￥79.00", text(detail, R.id.tvPrice));
        assertEquals("30", text(detail, R.id.tv_yhq));

        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        // Tapping the coupon signs in to Taobao first: the session's access token is sent to
        // app/main/update_user as sessionkey.
        assertEquals(AlibcLogin.getInstance().getSession().topAccessToken, sent("app/main/update_user").get(0).param("sessionkey"));
        // Then the coupon page for item 600501 opens. With no trade result reported, no Taobao
        // order is recorded.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600501", app.getNextStartedActivity().getDataString());
        assertTrue(sent("App/My/taobao_order").isEmpty());
    }

    @Test
    public void aPaymentTheTradeReportsBecomesTheUsersTaobaoOrder() throws Exception {
        HomeFragment home = discover("13905000052");
        AppShopDetailActivity detail = fromCoupons(home);
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult = new AlibcPayResult();
        paid.payResult.paySuccessOrders.add("TB202612120001");
        // setNextResult queues the trade result that the next coupon tap reports, here a
        // successful payment for one order.
        AlibcTrade.setNextResult(paid);
        try {
            detail.findViewById(R.id.rlQuan).performClick();
            settle();
        } finally {
            // Cleared in finally so the queued result cannot reach a later tap or test, even when
            // the click throws.
            AlibcTrade.setNextResult(null);
        }
        assertEquals("支付成功,成功订单号为[TB202612120001]", ShadowToast.getTextOfLatestToast());
        // The paid order number is reported to App/My/taobao_order. The order list reached through
        // 我的 → 我的订单 then shows the item with that number.
        assertEquals("TB202612120001", sent("App/My/taobao_order").get(0).param("order_sn"));

        home.getActivity().findViewById(R.id.sMine).performClick();
        settle();
        tap(home.getActivity().getWindow().getDecorView(), "我的订单");
        AppOrderActivity orders = follow(AppOrderActivity.class);
        List<String> shown = texts(orders.findViewById(R.id.sOrderList));
        assertTrue(shown.contains("清爽防晒霜SPF50+户外防紫外线隔离乳"));
        assertTrue(shown.contains("订单号TB202612120001"));
    }

    @Test
    public void aPddItemGoesToThePddAppNotTaobao() throws Exception {
        AppShopDetailActivity detail = fromSearch("13905000053", "防晒", "拼多多", "清爽防晒喷雾SPF50+全身可用");
        // goods_type 2 marks the Pinduoduo detail request.
        assertEquals("2", sent("App/SpendMoney/goodsDetails").get(0).param("goods_type"));
        assertEquals("拼多多价 ￥24.90", text(detail, R.id.tvOldPrice));
        // The Pinduoduo detail shows its price in tvOldPrice and hides the shop block.
        assertEquals(View.GONE, detail.findViewById(R.id.llShop).getVisibility());

        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        // Without the Pinduoduo package installed, the tap only toasts. Installing a package of
        // that name makes the same tap open the coupon landing page and close the detail.
        assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        assertEquals("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=700101", app.getNextStartedActivity().getDataString());
        assertTrue(detail.isFinishing());
        // No Taobao sign-in happens on this route.
        assertTrue(sent("app/main/update_user").isEmpty());
    }

    @Test
    public void aJdItemShowsItsListRowAndOpensThroughKepler() throws Exception {
        AppShopDetailActivity detail = fromSearch("13905000054", "蓝牙耳机", "京东", "蓝牙耳机半入耳式超长待机");
        // The JD detail shows the 京东自营 label and sends no goodsDetails request.
        assertEquals("京东自营", text(detail, R.id.tv_qjd));
        assertTrue(sent("App/SpendMoney/goodsDetails").isEmpty());
        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        // rlQuan opens the union click link, and tapping the title opens the item page for the
        // same id, 800101.
        assertEquals("https://union-click.jd.com/jdc?d=800101", app.getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tvName).performClick();
        settle();
        assertEquals("https://item.jd.com/800101.html", app.getNextStartedActivity().getDataString());
    }
}
