package com.veldelia.hkang.fragment.home;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.discover;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.bean.HomeGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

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
        assertEquals(10, grid.size());
        assertEquals(4, home.mVideoView.getAdapter().getCount());
        assertEquals(2, home.mPics.getAdapter().getCount());
        assertTrue(texts(home.GGoods).containsAll(Arrays.asList("防晒霜", "清爽不油腻 出门必备", "蓝牙耳机")));
        // Newest coupons first, ten a page
        List<String> first = couponTitles(home);
        assertEquals(10, first.size());
        assertEquals("清爽防晒霜SPF50+户外防紫外线隔离乳", first.get(0));

        home.onLoadMore(home.sRefreshLayout);
        settle();
        List<String> two = couponTitles(home);
        assertEquals(11, two.size());
        assertEquals(first, two.subList(0, 10));

        // Past the last page nothing more comes
        home.onLoadMore(home.sRefreshLayout);
        settle();
        assertEquals("3", Backend.start().last("App/index/lastcoupons").param("page"));
        assertEquals(two, couponTitles(home));
    }
}
