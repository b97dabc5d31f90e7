/*
 * Drives the search screen reached from the discover page's search box. A typed keyword or a
 * tapped hot word opens AppListActivity and sends App/spend/translate with the keyword and a
 * goods_type for the chosen platform: "6" after choosing 京东, "1" when nothing was chosen, "3" from
 * the list's 拼多多 tab. An empty keyword only shows a toast and starts nothing. Choosing 拼多多 in
 * rgroup depends on that app being installed: without it only a toast shows, and with it an
 * ACTION_VIEW intent to an https page is started.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.discover;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tap;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppSearchActivityTest {
    /**
     * Shadow of the application, used to read which activities were started;
     * getNextStartedActivity takes the intent off its queue, so each call sees the next start.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /**
     * Taps the 搜索商品名称或粘贴标题 box on the view of the discover fragment's parent, for the given user,
     * and returns the AppSearchActivity that tap started.
     */
    private AppSearchActivity search(String phone) throws Exception {
        tap(discover(phone).getParentFragment().getView(), "搜索商品名称或粘贴标题");
        return follow(AppSearchActivity.class);
    }

    @Test
    public void aTypedKeywordIsSearchedOnTheChosenPlatform() throws Exception {
        AppSearchActivity search = search("13905000031");
        // The hot words shown in ll_search include these three.
        assertTrue(texts(search.findViewById(R.id.ll_search)).containsAll(Arrays.asList("防晒", "充电宝", "面膜")));
        tap(search.findViewById(R.id.rgroup), "京东");
        ((EditText) search.findViewById(R.id.etSearch)).setText("充电宝");
        search.findViewById(R.id.tvSearch).performClick();
        settle();
        AppListActivity list = follow(AppListActivity.class);
        Backend.Request sent = Backend.start().last("App/spend/translate");
        assertEquals("充电宝", sent.param("keyword"));
        assertEquals("6", sent.param("goods_type"));
        assertEquals(Arrays.asList("10000毫安充电宝轻薄小巧"), texts(list.findViewById(R.id.mRecycler), R.id.title));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAHotWordSearchesTaobao() throws Exception {
        AppSearchActivity search = search("13905000032");
        search.findViewById(R.id.tvSearch).performClick();
        settle();
        assertEquals("请先输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The refused search started nothing, so the queue of started activities is still empty.
        assertNull(app.getNextStartedActivity());

        tap(search.findViewById(R.id.ll_search), "防晒");
        AppListActivity list = follow(AppListActivity.class);
        assertEquals("1", Backend.start().last("App/spend/translate").param("goods_type"));
        assertEquals(Arrays.asList("清爽防晒霜SPF50+户外防紫外线隔离乳"), texts(list.findViewById(R.id.mRecycler), R.id.title));
        // Another platform's tab asks again for the same keyword
        tap(list.findViewById(R.id.mShopTypeTab), "拼多多");
        // Switching the list's platform tab sends the same keyword again with goods_type "3", and
        // the list is replaced by that platform's result.
        assertEquals("3", Backend.start().last("App/spend/translate").param("goods_type"));
        assertEquals(Arrays.asList("清爽防晒喷雾SPF50+全身可用"), texts(list.findViewById(R.id.mRecycler), R.id.title));
    }

    @Test
    public void choosingPddHandsItsAuthorisationPageToThePddApp() throws Exception {
        AppSearchActivity search = search("13905000033");
        tap(search.findViewById(R.id.rgroup), "拼多多");
        // With the package not installed, choosing it shows the install toast and starts nothing.
        assertEquals("您尚未安装拼多多，请安装拼多多后，再领取", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());

        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        // Another platform is chosen first, so that 拼多多 is picked afresh now that the package is
        // installed.
        tap(search.findViewById(R.id.rgroup), "淘宝");
        tap(search.findViewById(R.id.rgroup), "拼多多");
        Intent auth = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, auth.getAction());
        // The authorisation page is opened by a plain view intent on an https address, not by
        // starting the installed app's own component.
        assertTrue(auth.getDataString().startsWith("https://mobile.yangkeduo.com/"));
    }
}
