/*
 * Robolectric test of a station detail screen and the pay page it leads to. After a location is
 * set and a user logs in, the station is opened from the main screen and its grades, prices,
 * discounts and guns are checked. Paying without a gun is refused, and choosing 95# swaps the
 * price and the gun list. Paying with gun 6 sends app/oil/pay and opens the pay page, which
 * registers a czb JavaScript interface whose startNavigate call shows a popup.
 */
package com.veldelia.hkang.ui.oil;

import static com.veldelia.hkang.ui.oil.Fuel.loaded;
import static com.veldelia.hkang.ui.oil.Fuel.locate;
import static com.veldelia.hkang.ui.oil.Fuel.next;
import static com.veldelia.hkang.ui.oil.Fuel.tab;
import static com.veldelia.hkang.ui.oil.Fuel.tap;
import static com.veldelia.hkang.ui.oil.Fuel.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.Backend;

import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.home.AppRefuelActivity;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.view.CustomNavigationJsObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A station of oil_type 1, its grades and guns, then its pay page in the X5 web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AppRefuelDetailActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        backend = Backend.start();
    }

    @Test
    public void choosesGradeAndGunThenOpensThePayPageWithTheAppsBridge() throws Exception {
        locate(true);
        AppMainActivity main = tab("13904000005");
        tap(main.getWindow().getDecorView(), "中国石化学院路加油站");
        AppRefuelDetailActivity detail = next(main, AppRefuelDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The detail request sends this station's id under the gasIds parameter.
        assertEquals("BJ10004", backend.last("app/oil/view").param("gasIds"));
        assertEquals(List.of("92#", "95#"), texts(screen, R.id.mOilType));
        // Only the first price text is compared, while the discount and gun checks compare whole
        // lists.
        assertEquals("¥6.63/升/92#", texts(screen, R.id.mOilPrice).get(0));
        assertEquals(List.of("降0.17元"), texts(screen, R.id.mDiscountA));
        assertEquals(List.of("降0.23元"), texts(screen, R.id.mDiscountB));
        assertEquals(List.of("1号", "2号", "3号", "4号"), texts(screen, R.id.mGunNum));

        // No gun has been chosen yet, so paying is refused with a toast.
        tap(screen, "立即支付");
        assertEquals("请选择油枪号！", ShadowToast.getTextOfLatestToast());
        tap(screen, "95#");
        assertEquals("¥7.06/升/95#", texts(screen, R.id.mOilPrice).get(0));
        // Choosing 95# replaces the gun list: guns 1 to 4 belong to 92# and guns 5 and 6 to 95#.
        assertEquals(List.of("5号", "6号"), texts(screen, R.id.mGunNum));
        tap(screen, "6号");
        tap(screen, "立即支付");
        Backend.Request pay = backend.last("app/oil/pay");
        assertEquals("BJ10004", pay.param("gasId"));
        // The gun goes to the server as the bare number 6, without the 号 suffix.
        assertEquals("6", pay.param("gunNo"));

        AppRefuelActivity web = next(detail, AppRefuelActivity.class);
        WebView x5 = web.findViewById(R.id.sWeb);
        assertEquals("http://app.example/oil/h5/pay?gasId=BJ10004&gunNo=6&phone=13904000005", loaded(x5));
        // The bridge is registered under the name czb on the underlying Android web view and read
        // back through that view's shadow.
        Object czb = shadowOf((android.webkit.WebView) x5.getView()).getJavascriptInterface("czb");
        assertTrue(czb instanceof CustomNavigationJsObject);
        ((CustomNavigationJsObject) czb).startNavigate("13904000005", "", "39.993700", "116.352800");
        Fresh.settle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
