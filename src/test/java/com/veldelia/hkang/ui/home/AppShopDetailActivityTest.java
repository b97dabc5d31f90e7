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
import android.widget.TextView;

import backend.Backend;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.context.AlibcPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.ui.mine.AppOrderActivity;
import com.veldelia.hkang.ui.system.AppListActivity;
import com.veldelia.hkang.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShopDetailActivityTest {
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
        for (Backend.Request r : new ArrayList<>(Backend.start().calls)) {
            if (r.path.equalsIgnoreCase(path) && r.param("token").equals(SPUtils.getToken())) {
                out.add(r);
            }
        }
        return out;
    }

    private static AppShopDetailActivity fromCoupons(String phone) throws Exception {
        tap(discover(phone).getView().findViewById(R.id.sList), "清爽防晒霜SPF50+户外防紫外线隔离乳");
        return follow(AppShopDetailActivity.class);
    }

    /** A platform's search list, opened as the search screen opens it, and the detail of one of its goods. */
    private static AppShopDetailActivity fromSearch(String phone, String keyword, String goodsType, String title) throws Exception {
        ((MyApp) RuntimeEnvironment.getApplication()).init();
        Fresh.login(phone);
        EventBus.getDefault().postSticky(new EventBean(null, keyword, goodsType));
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).setup().get();
        settle();
        tap(list.findViewById(R.id.mRecycler), title);
        return follow(AppShopDetailActivity.class);
    }

    @Test
    public void aTaobaoCouponSignsInToTaobaoThenOpensTheCouponPageUnpaid() throws Exception {
        AppShopDetailActivity detail = fromCoupons("13905000051");
        assertEquals("清爽防晒霜SPF50+户外防紫外线隔离乳", text(detail, R.id.tvName));
        assertEquals("淘宝价 ￥79.00", text(detail, R.id.tvPrice));
        assertEquals("30", text(detail, R.id.tv_yhq));

        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        assertEquals(AlibcLogin.getInstance().getSession().topAccessToken, sent("app/main/update_user").get(0).param("sessionkey"));
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600501", app.getNextStartedActivity().getDataString());
        assertTrue(sent("App/My/taobao_order").isEmpty());
    }

    @Test
    public void aPaymentTheTradeReportsBecomesTheUsersTaobaoOrder() throws Exception {
        AppShopDetailActivity detail = fromCoupons("13905000052");
        AlibcTradeResult paid = new AlibcTradeResult();
        paid.resultType = AlibcResultType.TYPEPAY;
        paid.payResult = new AlibcPayResult();
        paid.payResult.paySuccessOrders.add("TB202612120001");
        AlibcTrade.setNextResult(paid);
        try {
            detail.findViewById(R.id.rlQuan).performClick();
            settle();
        } finally {
            AlibcTrade.setNextResult(null);
        }
        assertEquals("支付成功,成功订单号为[TB202612120001]", ShadowToast.getTextOfLatestToast());
        assertEquals("TB202612120001", sent("App/My/taobao_order").get(0).param("order_sn"));

        AppOrderActivity orders = Robolectric.buildActivity(AppOrderActivity.class).setup().get();
        settle();
        List<String> shown = texts(orders.findViewById(R.id.sOrderList));
        assertTrue(shown.contains("清爽防晒霜SPF50+户外防紫外线隔离乳"));
        assertTrue(shown.contains("订单号TB202612120001"));
    }

    @Test
    public void aPddItemGoesToThePddAppNotTaobao() throws Exception {
        AppShopDetailActivity detail = fromSearch("13905000053", "防晒", "3", "清爽防晒喷雾SPF50+全身可用");
        assertEquals("2", sent("App/SpendMoney/goodsDetails").get(0).param("goods_type"));
        assertEquals("拼多多价 ￥24.90", text(detail, R.id.tvOldPrice));
        assertEquals(View.GONE, detail.findViewById(R.id.llShop).getVisibility());

        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        assertEquals("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=700101", app.getNextStartedActivity().getDataString());
        assertTrue(detail.isFinishing());
        assertTrue(sent("app/main/update_user").isEmpty());
    }

    @Test
    public void aJdItemShowsItsListRowAndOpensThroughKepler() throws Exception {
        AppShopDetailActivity detail = fromSearch("13905000054", "蓝牙耳机", "6", "蓝牙耳机半入耳式超长待机");
        assertEquals("京东自营", text(detail, R.id.tv_qjd));
        assertTrue(sent("App/SpendMoney/goodsDetails").isEmpty());
        detail.findViewById(R.id.rlQuan).performClick();
        settle();
        assertEquals("https://union-click.jd.com/jdc?d=800101", app.getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tvName).performClick();
        settle();
        assertEquals("https://item.jd.com/800101.html", app.getNextStartedActivity().getDataString());
    }
}
