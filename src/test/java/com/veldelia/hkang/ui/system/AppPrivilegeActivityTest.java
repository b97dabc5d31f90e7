/*
 * Opens the privilege screen from the home tile 特权中心 and checks that its tabs, and the list inside
 * each tab's HomeMediaFragment, come from the server. items and media find a tab's page by the
 * "id" argument the fragment was given, then read the titles its RecyclerView has laid out.
 * Selecting the second tab sends app/index/secondclass with that tab's id, and clicking one of its
 * entries is expected to start AppMediaProductActivity.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;
import com.veldelia.hkang.fragment.HomeMediaFragment;
import com.veldelia.hkang.ui.home.AppMediaProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrivilegeActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /** The items the shown tab's list has laid out, by title. */
    static String items(AppPrivilegeActivity screen, String tabId) {
        RecyclerView list = media(screen, tabId).getView().findViewById(R.id.mMedias);
        StringBuilder got = new StringBuilder();
        // Only laid-out children are read, so entries below the visible area would not appear in
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            got.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append(' ');
        }
        // Titles are joined with single spaces and the trailing space trimmed, so three children
        // give "腾讯视频 爱奇艺 QQ会员" and no children give an empty string.
        return got.toString().trim();
    }

    /**
     * Returns the first HomeMediaFragment whose "id" argument equals tabId; with no match the test
     * fails with the tab id in the message.
     */
    static HomeMediaFragment media(AppPrivilegeActivity screen, String tabId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMediaFragment && f.getArguments().getString("id").equals(tabId)) {
                return (HomeMediaFragment) f;
            }
        }
        throw new AssertionError("no page for tab " + tabId);
    }

    @Test
    public void allPrivilegesShowTheServersTabsEachWithItsOwnEntries() throws Exception {
        AppPrivilegeActivity screen = HomeFeed.start(HomeFeed.open("13906000011").tile("特权中心"));
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("视频会员", tabs.getTabAt(0).getText().toString());
        assertEquals("生活特权", tabs.getTabAt(1).getText().toString());
        // The first tab's listtype "2" lays its entries out as a two-column grid.
        assertEquals("腾讯视频 爱奇艺 QQ会员", items(screen, "1"));
        RecyclerView grid = media(screen, "1").getView().findViewById(R.id.mMedias);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        tabs.getTabAt(1).select();
        settle();
        // Selecting the tab loads its page, and the request carries that tab's id, "2".
        assertEquals("2", Backend.start().last("app/index/secondclass").param("id"));
        assertEquals("会员特权商城 芒果TV", items(screen, "2"));

        // An entry of is_confing "1" leads to its top-up products.
        RecyclerView list = media(screen, "2").getView().findViewById(R.id.mMedias);
        // Child 1 is the second title listed above, 芒果TV; clicking it must start
        // AppMediaProductActivity.
        list.getChildAt(1).performClick();
        assertEquals(AppMediaProductActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
