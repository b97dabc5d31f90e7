/*
 * Checks a category page inside the discover screen. Tapping the "美食" tab selects the
 * TwoHomeFragment whose cateId argument is "2"; its sort tabs change both the sort sent to the
 * category goods route and the order of the rows; tapping a row opens the goods detail. The parent
 * fragment comes from discover(...).getParentFragment(), and its child fragments are searched by
 * argument.
 */
package com.veldelia.hkang.fragment.home;

import static com.veldelia.hkang.ShopSteps.discover;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tap;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TwoHomeFragmentTest {

    /**
     * JUnit runs this before each test method.
     */
    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void aCategoryTabListsItsGoodsInEachSortAndOpensTheirDetail() throws Exception {
        Fragment discover = discover("13905000021").getParentFragment();
        tap(discover.getView(), "美食");
        // If no child page has cateId "2", food stays null and the first assertion below throws a
        // NullPointerException.
        TwoHomeFragment food = null;
        for (Fragment page : discover.getChildFragmentManager().getFragments()) {
            if (page instanceof TwoHomeFragment && "2".equals(page.getArguments().getString("cateId"))) {
                food = (TwoHomeFragment) page;
            }
        }
        // 推荐 keeps the server's order; 最新 and 销量 reach the request as sort 0 and 4
        assertEquals(Arrays.asList("每日坚果混合果仁30包孕妇零食大礼包", "新疆灰枣特级大红枣2斤装"), texts(food.mRecycler, R.id.title).subList(0, 2));
        // "最新" sends sort "0" and reverses the first two rows; "销量" then sends sort "4" with the
        // same cate_id.
        tap(food.mTabLayout, "最新");
        assertEquals("0", Backend.start().last("App/SpendMoney/hdkcategoods").param("sort"));
        assertEquals(Arrays.asList("新疆灰枣特级大红枣2斤装", "每日坚果混合果仁30包孕妇零食大礼包"), texts(food.mRecycler, R.id.title).subList(0, 2));
        tap(food.mTabLayout, "销量");
        assertEquals("4", Backend.start().last("App/SpendMoney/hdkcategoods").param("sort"));
        assertEquals("2", Backend.start().last("App/SpendMoney/hdkcategoods").param("cate_id"));
        assertEquals("每日坚果混合果仁30包孕妇零食大礼包", texts(food.mRecycler, R.id.title).get(0));

        // The row tap requests goodsDetails with the item's num_iid, and the detail screen shows
        // the price with the platform's name in front.
        tap(food.mRecycler, "每日坚果混合果仁30包孕妇零食大礼包");
        AppShopDetailActivity detail = follow(AppShopDetailActivity.class);
        assertEquals("600201", Backend.start().last("App/SpendMoney/goodsDetails").param("num_iid"));
        assertEquals("天猫价 ￥89.90", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
    }
}
