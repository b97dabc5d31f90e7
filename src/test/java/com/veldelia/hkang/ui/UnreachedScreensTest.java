/*
 * Opens screens directly with Robolectric. Where a screen reads its input from EventBus, a sticky
 * EventBean is posted before the screen is built. Covered here: the native fuel list under
 * simulated GPS, fuel and charge record paging, bill account binding through the unit and city
 * pickers, the VIP gate on the phone bill page, charge records, the brand hall, the older goods
 * detail, the assessments list and the VIP invite status. next() turns the intent a screen started
 * into a set-up activity, gps() grants location and feeds fixes while advancing the main looper,
 * and tapRow lays out a RecyclerView so a row can be clicked. Both fields are reset before each
 * test.
 */
package com.veldelia.hkang.ui;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bridador.base.AppConstant;
import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.SystemDialog;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.ui.doctor.AppEvaluateActivity;
import com.veldelia.hkang.ui.home.AppChargeRecordActivity;
import com.veldelia.hkang.ui.home.AppHomeBrandActivity;
import com.veldelia.hkang.ui.home.AppShopDetailActivity1;
import com.veldelia.hkang.ui.home.BrandDetailsActivity;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.ui.mine.AppVipInviteActivity;
import com.veldelia.hkang.ui.oil.AppRefuelNativeActivity;
import com.veldelia.hkang.ui.oil.AppRefuelNativeRecordActivity;
import com.veldelia.hkang.ui.payment.AppPaymentActivity;
import com.veldelia.hkang.ui.payment.AppPaymentBindActivity;
import com.veldelia.hkang.ui.payment.AppPaymentCityActivity;
import com.veldelia.hkang.ui.payment.AppPaymentUnitActivity;
import com.veldelia.hkang.ui.system.AppMapActivity;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;
import com.veldelia.hkang.ui.web.AppTelWebActivity;
import com.veldelia.hkang.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The screens no route of the app reaches, opened as `am start` or their old caller would. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    /**
     * The application under test, used for system services, permission grants and started-activity
     * checks.
     */
    private Application app;
    /**
     * Started before each test; the tests read requests from it with last(path) and swap routes
     * with route(path, handler).
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Asserts that the next activity started from `from` is `screen`, then builds and sets up that
     * screen from the same intent so its extras reach it. A mismatched class fails the assertion,
     * and no started intent throws a NullPointerException.
     */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /**
     * The phone's GPS while the looper runs: a fix near the seeded stations each 100 ms. Location is
     * allowed at all times (AMap's location SDK asks for background location when the app targets
     * Android 10 or later).
     */
    private void gps() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app).grantPermissions(AppConstant.GD_MAP);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Each of the 40 rounds posts one fix and advances the main looper by 100 ms, 4 s of
        // looper time in total. Each fix is stamped with the current wall-clock and
        // elapsed-realtime values, and the 25 ms sleep adds one second of real time over the loop.
        for (int i = 0; i < 40; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9906);
            fix.setLongitude(116.3708);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void tapRow(RecyclerView list, int position) {
        // The list is measured and laid out on a 1000 by 3000 box so that RecyclerView creates
        // view holders; without a layout pass, findViewHolderForAdapterPosition returns null and
        // the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void nativeFuelListsStationsNearTheGpsFixAndOpensRecordsAndThePlacePicker() throws Exception {
        String token = Fresh.login("13907000011");
        // gps() runs both before the screen is built and after it. The first run grants
        // permissions and seeds fixes; the second feeds fixes while the screen is up.
        gps();
        AppRefuelNativeActivity fuel = Robolectric.buildActivity(AppRefuelNativeActivity.class).setup().get();
        gps();
        settle();
        assertTrue(((RecyclerView) fuel.findViewById(R.id.mRecycler)).getAdapter().getItemCount() > 0);
        Backend.Request list = backend.last("app/oil/newlist_data");
        // The list request carries a latitude within 0.01 of the simulated 39.9906, and oil grade
        // "92".
        assertEquals(39.99, Double.parseDouble(list.param("latitude")), 0.01);
        assertEquals("92", list.param("oil_num"));

        fuel.findViewById(R.id.mRight).performClick();
        AppRefuelNativeRecordActivity records = next(fuel, AppRefuelNativeRecordActivity.class).get();
        settle();
        assertEquals(token, backend.last("app/oil/my_oil").param("token"));
        // The records screen sends the login token to my_oil, and the default reply gives it no
        // rows.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.mRecycler)).getAdapter().getItemCount());

        fuel.findViewById(R.id.mCity).performClick();
        // Tapping the city entry leaves a sticky EventBean tagged "native_oil" and starts the map
        // screen.
        assertEquals("native_oil", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        assertEquals(AppMapActivity.class.getName(), shadowOf(fuel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeFuelReloadsPageOneForAPickedPlaceAndShowsAnEmptyGrade() throws Exception {
        Fresh.login("13907000014");
        gps();
        ActivityController<AppRefuelNativeActivity> screen = Robolectric.buildActivity(AppRefuelNativeActivity.class).setup();
        AppRefuelNativeActivity fuel = screen.get();
        RecyclerView stations = fuel.findViewById(R.id.mRecycler);
        // Feeds up to five more GPS rounds and stops early once the station list has an adapter.
        for (int i = 0; i < 5 && stations.getAdapter() == null; i++) {
            gps();
        }
        settle();
        // A load-more after the first load asks for page "2".
        fuel.onLoadMore(fuel.findViewById(R.id.mOilRefresh));
        settle();
        assertEquals("2", backend.last("app/oil/newlist_data").param("page"));

        // A place picked on the map screen: this screen resumes with it.
        PoiItem place = new PoiItem("p1", new LatLonPoint(39.98, 116.31), "中关村", "海淀区");
        place.setCityName("北京市");
        // The picked place is posted sticky with tag "map". The pause and resume then make the
        // screen reload, and it asks again for page "1".
        EventBus.getDefault().postSticky(new EventBean(place, "map"));
        screen.pause().resume();
        settle();
        assertEquals("1", backend.last("app/oil/newlist_data").param("page"));

        // A grade no station near the place sells (a reply with no result): the old rows go.
        Backend.Route own = backend.route("app/oil/newlist_data", r -> "{\"code\":\"200\",\"msg\":\"\"}");
        try {
            fuel.findViewById(R.id.mType).performClick();
            settle();
        } finally {
            backend.route("app/oil/newlist_data", own);
        }
        assertEquals(0, stations.getAdapter().getItemCount());
    }

    @Test
    public void recordsListAPageThatFollowsAnEmptyFirstPage() throws Exception {
        Fresh.login("13907000015");
        // Both record routes answer an empty list for page 1 and one row for page 2. Each screen's
        // load-more must therefore show that row, even though its first page was empty.
        Backend.Route fuelOwn = backend.route("app/oil/my_oil", r -> "{\"code\":\"200\",\"msg\":\"\",\"result\":"
                + (r.param("page").equals("2") ? "[{\"gasName\":\"中国石化学院路加油站\",\"oilNo\":\"92#\"}]}" : "[]}"));
        Backend.Route chargeOwn = backend.route("app/oilcard/myorderlist", r -> "{\"code\":\"200\",\"msg\":\"\",\"result\":"
                + (r.param("page").equals("2") ? "[{\"totaltype\":\"1\",\"rechargetype\":\"中石化\",\"money\":\"100\","
                + "\"cardnum\":\"1000113200001234\",\"paymoney\":\"98.00\",\"status\":\"已到账\"}]}" : "[]}"));
        try {
            AppRefuelNativeRecordActivity fuel = Robolectric.buildActivity(AppRefuelNativeRecordActivity.class).setup().get();
            settle();
            fuel.onLoadMore(fuel.findViewById(R.id.mRefresh));
            settle();
            assertEquals(1, ((RecyclerView) fuel.findViewById(R.id.mRecycler)).getAdapter().getItemCount());

            // The charge records screen reads its kind of top-up from this sticky event, which
            // must be posted before the screen is built.
            EventBus.getDefault().postSticky(new EventBean(null, "oil"));
            AppChargeRecordActivity charge = Robolectric.buildActivity(AppChargeRecordActivity.class).setup().get();
            settle();
            charge.onLoadMore(charge.findViewById(R.id.sRefresh));
            settle();
            assertEquals(1, ((ListView) charge.findViewById(R.id.sChargeRecodeList)).getAdapter().getCount());
        } finally {
            backend.route("app/oil/my_oil", fuelOwn);
            backend.route("app/oilcard/myorderlist", chargeOwn);
        }
    }

    @Test
    public void billBindingPicksACompanyOfThePickedCityAndBindsTheAccount() throws Exception {
        Fresh.login("13907000012");
        // The sticky event's "c2670" comes back later as project_id in the bind request, and the
        // screen is titled for water bills.
        EventBus.getDefault().postSticky(new EventBean(null, "c2670"));
        ActivityController<AppPaymentBindActivity> bindScreen = Robolectric.buildActivity(AppPaymentBindActivity.class).setup();
        AppPaymentBindActivity bind = bindScreen.get();
        settle();
        assertEquals("水费缴费", text(bind, R.id.mBarTitle));
        // Next with the unit and account number both empty only shows the toast.
        bind.findViewById(R.id.mNext).performClick();
        assertEquals("缴费单位或户号编号不能为空", ShadowToast.getTextOfLatestToast());

        bind.findViewById(R.id.mUnit).performClick();
        gps();
        ActivityController<AppPaymentUnitActivity> unitScreen = next(bind, AppPaymentUnitActivity.class);
        AppPaymentUnitActivity unit = unitScreen.get();
        gps();
        settle();
        // The GPS fix carries no city name (AMap names places on its own server): nothing is listed.
        assertEquals("暂无相关数据", ShadowToast.getTextOfLatestToast());

        unit.findViewById(R.id.mRight).performClick();
        AppPaymentCityActivity cities = next(unit, AppPaymentCityActivity.class).get();
        settle();
        ListView cityList = cities.findViewById(R.id.sCity);
        // Picking the first city finishes the city screen. After the unit screen resumes, it shows
        // "北京" and lists two units.
        cityList.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        unitScreen.pause().resume();
        settle();
        assertEquals("北京", text(unit, R.id.mRightText));
        RecyclerView units = unit.findViewById(R.id.mRecycler);
        assertEquals(2, units.getAdapter().getItemCount());
        // Tapping the first unit finishes the unit screen, and the bind screen shows that unit's
        // name once it resumes.
        tapRow(units, 0);
        assertTrue(unit.isFinishing());

        bindScreen.pause().resume();
        assertEquals("北京市自来水集团", text(bind, R.id.mUnit));
        ((EditText) bind.findViewById(R.id.mNum)).setText("0101234567");
        bind.findViewById(R.id.mNext).performClick();
        // Next opens a confirmation dialog. Confirming sends binduser with the unit's item_id, the
        // typed account, the city and the project id, then starts the payment screen and finishes
        // the bind screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog).performClick();
        settle();
        Backend.Request bound = backend.last("app/water/binduser");
        assertEquals("w1001", bound.param("item_id"));
        assertEquals("0101234567", bound.param("account"));
        assertEquals("北京", bound.param("city"));
        assertEquals("c2670", bound.param("project_id"));
        assertEquals(AppPaymentActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void phoneBillPageSendsANonMemberFromAPayLinkToTheVipPage() throws Exception {
        // USER_LEVEL is set to 1 before the page opens; the pay link below is then met with the
        // VIP reminder dialog.
        SharedManager.getInstance(app).putInt("USER_LEVEL", 1);
        EventBus.getDefault().postSticky(new EventBean(null, "http://app.example/tel/index.html", "话费充值"));
        AppTelWebActivity tel = Robolectric.buildActivity(AppTelWebActivity.class).setup().get();
        assertEquals("话费充值", text(tel, R.id.mTitleText));
        X5WebView page = tel.findViewById(R.id.mTel);
        // The page's client is called directly with a pay address; a true result means the WebView
        // does not load the address itself.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "https://mclient.alipay.com/cashier/mobilepay.htm?id=1"));
        SystemDialog gate = (SystemDialog) ShadowDialog.getLatestDialog();
        assertEquals("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益",
                ((TextView) gate.findViewById(R.id.reminder_message)).getText().toString());
        gate.findViewById(R.id.confirm_dialog).performClick();
        assertEquals(AppVipActivity.class.getName(), shadowOf(tel).getNextStartedActivity().getComponent().getClassName());
        // A link that no app on the phone takes leaves the page open.
        shadowOf(app).checkActivities(true);
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "tbopen://m.taobao.com/tbopen/index.html"));
        assertFalse(tel.isFinishing());
    }

    @Test
    public void chargeRecordsAskForTheCallersKindOfTopUp() throws Exception {
        String token = Fresh.login("13907000013");
        EventBus.getDefault().postSticky(new EventBean(null, "oil"));
        AppChargeRecordActivity records = Robolectric.buildActivity(AppChargeRecordActivity.class).setup().get();
        settle();
        assertEquals("油卡充值记录", text(records, R.id.mTitleText));
        Backend.Request asked = backend.last("app/oilcard/myorderlist");
        // "oil" from the sticky event becomes rechargetype "1" and the oil card records title, and
        // the request carries the login token.
        assertEquals("1", asked.param("rechargetype"));
        assertEquals(token, asked.param("token"));
        assertEquals(0, ((ListView) records.findViewById(R.id.sChargeRecodeList)).getAdapter().getCount());
    }

    @Test
    public void brandHallListsBrandsAndOpensABrandsGoods() throws Exception {
        AppHomeBrandActivity hall = Robolectric.buildActivity(AppHomeBrandActivity.class).setup().get();
        settle();
        ListView brands = hall.findViewById(R.id.list);
        assertEquals(2, brands.getAdapter().getCount());
        View first = brands.getAdapter().getView(0, null, brands);
        assertEquals("良品小铺", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // Clicking the first brand opens its goods, which are requested from singlebrand with id
        // "301".
        brands.performItemClick(first, 0, 0);
        BrandDetailsActivity goods = next(hall, BrandDetailsActivity.class).get();
        settle();
        assertEquals("301", backend.last("App/index/singlebrand").param("id"));
        ListView products = goods.findViewById(R.id.list);
        assertEquals(2, products.getAdapter().getCount());
        View row = products.getAdapter().getView(0, null, products);
        assertEquals("每日坚果 30袋装", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void olderGoodsDetailShowsTheGoodsItsStarterNames() throws Exception {
        // The user agreed on the splash before: the SDKs (Fresco for the shop picture) are up.
        ((MyApp) app).init();
        // openMain starts the detail with a title, an id and a goods type. The name asserted below
        // differs from the title passed here, so the screen shows the name from the detail reply;
        // the goods type is sent as "1".
        AppShopDetailActivity1.openMain(app, "纯棉宽松短袖T恤", "600101", "1");
        Intent started = shadowOf(app).getNextStartedActivity();
        AppShopDetailActivity1 detail = Robolectric.buildActivity(AppShopDetailActivity1.class, started).setup().get();
        settle();
        assertEquals("1", backend.last("App/SpendMoney/goodsDetails").param("goods_type"));
        assertEquals("纯棉短袖T恤女2024夏季新款宽松百搭上衣", text(detail, R.id.tvName).trim());
        assertTrue(text(detail, R.id.tvPrice).startsWith("淘宝价 ￥"));
        // tv_yhq shows the coupon value from the reply, "10".
        assertEquals("10", text(detail, R.id.tv_yhq));
    }

    @Test
    public void healthAssessmentsOpenTheTappedTestsPage() throws Exception {
        AppEvaluateActivity tests = Robolectric.buildActivity(AppEvaluateActivity.class).setup().get();
        settle();
        RecyclerView list = tests.findViewById(R.id.mRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the second row posts a sticky EventBean with the test's page as tag and its
        // title as flag, then starts AppSystemWebActivity.
        tapRow(list, 1);
        EventBean page = EventBus.getDefault().getStickyEvent(EventBean.class);
        assertEquals("http://app.example/test/stress.html", page.getTag());
        assertEquals("心理压力评估", page.getFlag());
        assertEquals(AppSystemWebActivity.class.getName(), shadowOf(tests).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipInviteShowsTheStatusTheCallerHandsIt() {
        // Status "3" is posted before the screen is built. The screen then uses the matching
        // icon_invite_3 background and shows the privilege text at full opacity.
        EventBus.getDefault().postSticky(new EventBean(null, "3"));
        AppVipInviteActivity invite = Robolectric.buildActivity(AppVipInviteActivity.class).setup().get();
        assertEquals("邀请用户升级", text(invite, R.id.mTitleText));
        // The layout shows status 0 with the privilege text half transparent.
        assertEquals(R.drawable.icon_invite_3, shadowOf(invite.findViewById(R.id.sVipStatus).getBackground()).getCreatedFromResId());
        assertEquals(1.0f, invite.findViewById(R.id.sVipPrivilege).getAlpha(), 0);
    }
}
