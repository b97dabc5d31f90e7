/*
 * Robolectric tests of the partner fuel station page; setUp starts the backend and sets a location
 * for every test. The first test opens the station from the main screen and checks the
 * app/xiaoju/view request, the title and the URL loaded into the web view. The second builds the
 * page from a sticky event, moves its history on to the partner's order page and hands a pay link
 * to the web view client. A non-member is stopped with a hint dialog, the view goes back once, and
 * 立即开通 opens the VIP page; a user at level 2 is let through.
 */
package com.veldelia.hkang.ui.oil;

import static com.veldelia.hkang.ui.oil.Fuel.loaded;
import static com.veldelia.hkang.ui.oil.Fuel.locate;
import static com.veldelia.hkang.ui.oil.Fuel.next;
import static com.veldelia.hkang.ui.oil.Fuel.tab;
import static com.veldelia.hkang.ui.oil.Fuel.tap;
import static com.veldelia.hkang.ui.oil.Fuel.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import backend.Backend;
import backend.VipRoutes;

import com.bridador.base.bean.EventBean;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A partner station (oil_type other than 1) opens the partner's page in the X5 web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AppJuOilActivityTest {
    /**
     * The client's answer for this link depends on the user's membership: a non-member is stopped
     * and a member is let through.
     */
    private static final String PAY = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx20261212&package=1";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        backend = Backend.start();
        locate(true);
    }

    @Test
    public void partnerStationOpensThePageTheServerNames() throws Exception {
        AppMainActivity main = tab("13904000007");
        tap(main.getWindow().getDecorView(), "中化亚运村加油站");
        AppJuOilActivity partner = next(main, AppJuOilActivity.class);

        // The request carries the station id, the 92 grade and the latitude the page was opened
        // with.
        Backend.Request asked = backend.last("app/xiaoju/view");
        assertEquals("JU20004", asked.param("gasId"));
        assertEquals("92", asked.param("oil_num"));
        assertEquals("39.9906", asked.param("latitude"));
        assertEquals(List.of("中化亚运村加油站"), texts(partner.getWindow().getDecorView(), R.id.mTitleText));
        // The loaded URL is built from the same station, grade and coordinates, plus the phone of
        // the user who logged in through tab().
        assertEquals("http://app.example/oil/h5/xiaoju?gasId=JU20004&oil_num=92&lat=39.9906&lng=116.3708&phone=13904000007",
                loaded(partner.findViewById(R.id.mOilWeb)));
    }

    /** The partner's page, moved on from the station to its own order page. */
    private static AppJuOilActivity orderPage() throws InterruptedException {
        // The sticky event carries the station name, gas id and grade that the screen reads when
        // it is built.
        EventBus.getDefault().postSticky(new EventBean("中化亚运村加油站", "JU20004", "92"));
        AppJuOilActivity partner = Robolectric.buildActivity(AppJuOilActivity.class).setup().get();
        Fresh.settle();
        WebView web = partner.findViewById(R.id.mOilWeb);
        // Two history entries, the loaded station page and then the order page, give the web view
        // something to go back to, which the goBack count below relies on.
        shadowOf((android.webkit.WebView) web.getView()).pushEntryToHistory(loaded(web));
        shadowOf((android.webkit.WebView) web.getView()).pushEntryToHistory("http://app.example/oil/h5/xiaoju/order?gasId=JU20004");
        return partner;
    }

    @Test
    public void payLinksOfThePartnerPageMeetTheMembershipCheck() throws Exception {
        Fresh.login("13904000008");
        AppJuOilActivity partner = orderPage();
        WebView web = partner.findViewById(R.id.mOilWeb);
        WebViewClient client = web.getWebViewClient();
        // A true result means the client took over the pay link instead of letting the view load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(web, PAY));
        Fresh.settle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(List.of("您暂不可使用此权益"), texts(hint.getWindow().getDecorView(), R.id.sHint));
        assertFalse(partner.isFinishing());
        // The non-member's pay attempt sends the web view back exactly once, from the order page
        // toward the station page, while the activity stays open.
        assertEquals(1, shadowOf((android.webkit.WebView) web.getView()).getGoBackInvocations());
        tap(hint.getWindow().getDecorView(), "立即开通");
        assertEquals(AppVipActivity.class.getName(), shadowOf(partner).getNextStartedActivity().getComponent().getClassName());

        // Raising the user to level 2 and logging in again lets the same link pass the check.
        VipRoutes.setLevel("13904000008", 2);
        Fresh.login("13904000008");
        while (shadowOf(partner).getNextStartedActivity() != null) {
            // the screens the logins started
        }
        partner = orderPage();
        web = partner.findViewById(R.id.mOilWeb);
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, PAY));
        Fresh.settle();
        Dialog last = ShadowDialog.getLatestDialog();
        // Passes when the latest dialog is not the hint dialog or is no longer showing, since the
        // hint from the first half may still be the latest dialog.
        assertTrue(last.findViewById(R.id.sHint) == null || !last.isShowing());
        assertNull(shadowOf(partner).getNextStartedActivity());
    }
}
