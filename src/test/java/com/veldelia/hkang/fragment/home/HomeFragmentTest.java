/*
 * Checks the home feed fragment against the test backend: the platform grid, the video and picture
 * strips, the good-things list, the paged coupon list, banner routing by type, the platform tiles
 * including the gate in front of PDD, reuse of a grid cell's tag view, and a refresh in which some
 * requests fail. Each test gets a HomeFragment from ShopSteps.discover under its own phone number
 * and then drives the fragment through its fields and callbacks (onLoadMore, onRefresh,
 * onBannerClick, onAppItemClick). ShopSteps.follow picks up the screens that taps open, and
 * requests are read back with Backend.start().last(path).param(name). Two private helpers turn
 * adapter contents into title lists, so that whole lists can be compared and checked for order.
 */
package com.veldelia.hkang.fragment.home;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.discover;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tap;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.ShopRoutes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.HomeGoodsBean;
import com.veldelia.hkang.bean.HomeTypeListBean;
import com.veldelia.hkang.ui.home.AppMediaProductActivity;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;
import com.veldelia.hkang.ui.home.AppShopTypeAllActivity;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.ui.system.AppListActivity;
import com.veldelia.hkang.ui.system.AppShopListActivity;
import com.veldelia.hkang.ui.web.AppWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * JUnit runs this before each test method.
     */
    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /**
     * Reads titles from the adapter's items rather than from rendered rows, so every loaded item
     * counts whether or not it has been laid out. Each item must be a
     * HomeGoodsBean.ResultBean.ProductsBean, or the cast throws.
     */
    private static List<String> couponTitles(HomeFragment home) {
        List<String> out = new ArrayList<>();
        ListAdapter list = home.sList.getAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((HomeGoodsBean.ResultBean.ProductsBean) list.getItem(i)).getItemtitle());
        }
        return out;
    }

    @Test
    public void homeFeedFillsEverySectionAndItsCouponListLoadsMoreUntilTheLastPage() throws Exception {
        HomeFragment home = discover("13905000011");
        List<String> grid = texts(home.sGridView);
        assertEquals("淘宝", grid.get(0));
        // The grid holds ten tiles with "淘宝" first; a later test relies on positions 0 and 4 of
        // this same grid.
        assertEquals(10, grid.size());
        assertEquals(4, home.mVideoView.getAdapter().getCount());
        assertEquals(2, home.mPics.getAdapter().getCount());
        assertTrue(texts(home.GGoods).containsAll(Arrays.asList("防晒霜", "清爽不油腻 出门必备", "蓝牙耳机")));
        // Newest coupons first, ten a page
        List<String> first = couponTitles(home);
        assertEquals(10, first.size());
        assertEquals("清爽防晒霜SPF50+户外防紫外线隔离乳", first.get(0));

        // onLoadMore is called directly with the fragment's own refresh layout, in place of a
        // swipe gesture.
        home.onLoadMore(home.sRefreshLayout);
        settle();
        List<String> two = couponTitles(home);
        // Page two adds one item for 11 in all, and the first ten are unchanged and in the same
        // order, so loading more appends to the list rather than replacing it.
        assertEquals(11, two.size());
        assertEquals(first, two.subList(0, 10));

        // Past the last page nothing more comes
        home.onLoadMore(home.sRefreshLayout);
        settle();
        // Three pages have now been asked for (1, 2, then 3). The empty third page leaves the list
        // exactly as it was after page two.
        assertEquals("3", Backend.start().last("App/index/lastcoupons").param("page"));
        assertEquals(two, couponTitles(home));
    }

    /**
     * The RecyclerView counterpart of couponTitles: it reads the BaseQuickAdapter's data list and
     * casts each entry to HomeTypeListBean.ResultBean.
     */
    private static List<String> goods(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object g : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((HomeTypeListBean.ResultBean) g).getTitle());
        }
        return out;
    }

    @Test
    public void aGoodThingSearchesItsNameAmongTaobaoGoods() throws Exception {
        HomeFragment home = discover("13905000012");
        // Tapping this good thing sends its name as keyword, with goods_type "1", to the translate
        // route and opens the list screen showing the matching goods.
        tap(home.GGoods, "防晒霜");
        AppListActivity list = follow(AppListActivity.class);
        assertEquals("防晒霜", Backend.start().last("App/spend/translate").param("keyword"));
        assertEquals("1", Backend.start().last("App/spend/translate").param("goods_type"));
        assertTrue(texts(list.findViewById(R.id.mRecycler)).contains("清爽防晒霜SPF50+户外防紫外线隔离乳"));
    }

    @Test
    public void eachPlatformTileListsThatPlatformsGoodsAndPddAsksForItsAuthorisationFirst() throws Exception {
        HomeFragment home = discover("13905000013");
        tap(home.sGridView, "淘宝");
        AppShopTypeAllActivity taobao = follow(AppShopTypeAllActivity.class);
        // Each tile passes its platform code as the good_type extra: "1" for this tile, and "3"
        // for PDD further down.
        assertEquals("1", taobao.getIntent().getStringExtra("good_type"));
        List<String> got = goods(taobao.findViewById(R.id.mRecycler));
        assertEquals(8, got.size());
        assertTrue(got.contains("清爽防晒霜SPF50+户外防紫外线隔离乳"));
        tap(home.sGridView, "天猫");
        assertTrue(goods(follow(AppShopTypeAllActivity.class).findViewById(R.id.mRecycler)).contains("玻尿酸补水面膜20片保湿提亮"));
        tap(home.sGridView, "京东");
        AppShopTypeAllActivity jd = follow(AppShopTypeAllActivity.class);
        assertEquals(Arrays.asList("蓝牙耳机半入耳式超长待机", "10000毫安充电宝轻薄小巧", "水感防晒霜SPF50+清爽不油腻"),
                goods(jd.findViewById(R.id.mRecycler)));
        // A JD item goes to its detail whole, as from the search list, so its title opens through Kepler.
        ((MyApp) RuntimeEnvironment.getApplication()).init();
        tap(jd.findViewById(R.id.mRecycler), "蓝牙耳机半入耳式超长待机");
        follow(AppShopDetailActivity.class).findViewById(R.id.tvName).performClick();
        settle();
        assertEquals("https://item.jd.com/800101.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // PDD: the authorisation page needs the PDD app, which this phone lacks
        tap(home.sGridView, "拼多多");
        // Before authorisation the PDD tile only shows a toast, and no activity is started.
        assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // After authorisePdd for this number, the same tap opens a list with good_type "3" and
        // three goods.
        ShopRoutes.authorisePdd("13905000013");
        tap(home.sGridView, "拼多多");
        AppShopTypeAllActivity pdd = follow(AppShopTypeAllActivity.class);
        assertEquals("3", pdd.getIntent().getStringExtra("good_type"));
        assertEquals(3, goods(pdd.findViewById(R.id.mRecycler)).size());
    }

    @Test
    public void bannersOpenTheirPageTheirGoodsListAndTheScreenTheirUrlNames() throws Exception {
        HomeFragment home = discover("13905000014");
        // type 2: the keyword list, with the banner's own goods list over it
        home.onBannerClick(0);
        settle();
        AppShopListActivity shop = follow(AppShopListActivity.class);
        // The type-2 banner hands the shop list its category goods route as the url extra.
        assertEquals("http://shop.example/App/SpendMoney/hdkcategoods?cate_id=5", shop.getIntent().getStringExtra("url"));
        assertTrue(texts(shop.findViewById(R.id.recyc)).contains("玻尿酸补水面膜20片保湿提亮"));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Once follow has taken the shop list, the next recorded start is AppListActivity, so this
        // one banner tap started both screens.
        assertEquals(AppListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // type 3: a screen of the app by its name under ui
        home.onBannerClick(1);
        settle();
        // Banner 1's url names a screen, which opens as AppVipActivity.
        assertEquals(AppVipActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // type 1: a web page
        home.onBannerClick(2);
        settle();
        AppWebActivity web = follow(AppWebActivity.class);
        // The web screen loads the banner's page into its WebView; the check reads the last URL
        // loaded by the shadow.
        assertEquals("http://app.example/html/guide.html", shadowOf((WebView) web.findViewById(R.id.sWeb)).getLastLoadedUrl());
    }

    @Test
    public void aGridCellReusedForATileWithoutATagShowsNoTag() throws Exception {
        HomeFragment home = discover("13905000015");
        ListAdapter grid = home.sGridView.getAdapter();
        // 肯德基 carries a tag, 淘宝 none.
        View cell = grid.getView(4, null, home.sGridView);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.mTag).getVisibility());
        cell = grid.getView(0, cell, home.sGridView);
        assertEquals(View.GONE, cell.findViewById(R.id.mTag).getVisibility());
    }

    @Test
    public void aRefreshWithRefusedBannersAndVideosAndNoPicturesKeepsTapsOnWhatIsShown() throws Exception {
        HomeFragment home = discover("13905000029");
        Backend backend = Backend.start();
        // Three routes are replaced for one refresh. Banners answer with numeric code 400, videos
        // with the string "400", and pictures with success and an empty result. route(path,
        // handler) returns the route it replaced, and the finally block puts those back so that
        // other tests keep the default replies.
        String[] paths = {"App/Index/hkbanner", "app/index/videolist", "app/index/notice_banner"};
        Backend.Route[] own = {
                backend.route(paths[0], r -> "{\"code\":400,\"msg\":\"\"}"),
                backend.route(paths[1], r -> "{\"code\":\"400\",\"msg\":\"\"}"),
                backend.route(paths[2], r -> "{\"code\":\"200\",\"msg\":\"\",\"result\":[]}")};
        try {
            home.onRefresh(home.sRefreshLayout);
            settle();
        } finally {
            for (int i = 0; i < 3; i++) {
                backend.route(paths[i], own[i]);
            }
        }
        // The empty picture result leaves the picture strip with no items.
        assertEquals(0, home.mPics.getAdapter().getCount());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // After the failed refresh, video 0 and banner 0 still open their screens, so the refused
        // replies did not leave these taps without items.
        home.onAppItemClick(0, "video");
        assertEquals(AppMediaProductActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        home.onBannerClick(0);
        assertEquals(AppShopListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
