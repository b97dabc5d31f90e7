/*
 * Checks AppShopListActivity opened with a url, a keyword and a goods_type in its intent, as a
 * home banner or another list opens it. The first test scrolls to the end four times and expects
 * the list to stop at 12 items after three App/SpendMoney/hdkcategoods requests, paged by values
 * the server hands back. Both tests then press sort controls and read the sort parameter of the
 * latest request to the path from the opening url.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShopListActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void aBannersGoodsListPagesByTheServersCursorAndStopsAtTheLastPage() throws Exception {
        Backend backend = Backend.start();
        // Requests recorded before this screen opened are skipped by starting the count from this
        // index.
        int before = backend.calls.size();
        // As the home banner of type 2 opens it
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), AppShopListActivity.class)
                .putExtra("url", "http://shop.example/App/SpendMoney/hdkcategoods?cate_id=0")
                .putExtra("keyword", "精选").putExtra("goods_type", "1");
        AppShopListActivity shop = Robolectric.buildActivity(AppShopListActivity.class, banner).setup().get();
        settle();
        RecyclerView list = shop.findViewById(R.id.recyc);
        // Four scrolls to the last item are more than the server has pages for; only two requests
        // follow the first load, and the later scrolls ask for nothing.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        // Twelve items came from the three pages, and the last page ended the loading.
        assertEquals(12, list.getAdapter().getItemCount());
        List<String> pages = new ArrayList<>();
        for (Backend.Request r : backend.calls.subList(before, backend.calls.size())) {
            if (r.path.equalsIgnoreCase("App/SpendMoney/hdkcategoods")) {
                pages.add(r.param("page"));
            }
        }
        // The first request has an empty page, and the next ones carry the values the server
        // answered with, here "2" then "3"; paths are matched ignoring case.
        assertEquals(Arrays.asList("", "2", "3"), pages);

        // 销量 first asks for the least-selling first
        shop.findViewById(R.id.btnXL).performClick();
        settle();
        // The first press of btnXL sends sort "7".
        assertEquals("7", backend.last("App/SpendMoney/hdkcategoods").param("sort"));
        list.scrollToPosition(0);
        settle();
        // After scrolling back to the top, the first item is the one the server lists first for
        // that sort.
        assertEquals("云南小粒咖啡速溶三合一100条", texts(list, R.id.sTitle).get(0));
    }

    @Test
    public void aListThatPagesByNumberSortsItsOwnGoods() throws Exception {
        Backend backend = Backend.start();
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), AppShopListActivity.class)
                .putExtra("url", "http://shop.example/App/spend/translate?goods_type=1")
                .putExtra("keyword", "精选").putExtra("goods_type", "1");
        AppShopListActivity shop = Robolectric.buildActivity(AppShopListActivity.class, opened).setup().get();
        settle();
        // 价格 first asks for the dearest first, from the list's own url
        shop.findViewById(R.id.btnPrice).performClick();
        settle();
        // The first press of btnPrice sends sort "1" to App/spend/translate, the path taken from
        // the opening url.
        assertEquals("1", backend.last("App/spend/translate").param("sort"));
        // 综合 → 销量高到低
        shop.findViewById(R.id.btnZH).performClick();
        PopupWindow sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioButton) sorts.getContentView().findViewById(R.id.rbTwo)).setChecked(true);
        settle();
        // rbTwo's choice goes out as sort "6".
        assertEquals("6", backend.last("App/spend/translate").param("sort"));
    }
}
