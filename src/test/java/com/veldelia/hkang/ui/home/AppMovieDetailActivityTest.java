/*
 * Covers the coupon web page screen that the home feed's 肯德基 and 电影票 tiles open. The KFC tile's
 * URL lookup goes to app/kcoupon/getallurl with id 1, and each page loads its own coupon URL into
 * the Tencent X5 WebView. The later tests call the page's WebViewClient directly with a URL to see
 * how links that leave the page are handled.
 */
package com.veldelia.hkang.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import backend.Backend;

import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMovieDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void theKfcAndMovieTilesOpenTheirCouponPages() throws Exception {
        HomeFeed feed = HomeFeed.open("13906000051");
        AppMovieDetailActivity kfc = HomeFeed.start(feed.tile("肯德基"));
        assertEquals("1", Backend.start().last("app/kcoupon/getallurl").param("id"));
        assertEquals("http://app.example/html/kfc_coupon.html", ((WebView) kfc.findViewById(R.id.sWeb)).getUrl());

        AppMovieDetailActivity movie = HomeFeed.start(feed.tile("电影票"));
        assertEquals("http://app.example/html/movie_coupon.html", ((WebView) movie.findViewById(R.id.sWeb)).getUrl());
    }

    @Test
    public void aNonMembersPayLinkShowsTheHintWhichLeadsToTheUpgrade() throws Exception {
        AppMovieDetailActivity kfc = HomeFeed.start(HomeFeed.open("13906000052").tile("肯德基"));
        WebView web = kfc.findViewById(R.id.sWeb);
        // A true return means the page consumed the Alipay link itself; for a non-member it shows
        // the membership hint instead of leaving for Alipay.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067"));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("对不起，您还不是会员", ((TextView) hint.findViewById(R.id.reminder_message)).getText().toString());
        hint.findViewById(R.id.confirm_dialog).performClick();
        assertFalse(hint.isShowing());
        assertEquals(AppUpVIPActivity.class.getName(), shadowOf(kfc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkNoAppOnThePhoneTakesLeavesThePageOpen() throws Exception {
        AppMovieDetailActivity kfc = HomeFeed.start(HomeFeed.open("13906000053").tile("肯德基"));
        // With activity checking on, Robolectric throws when an intent resolves to no activity, as
        // on a phone without the app the link names.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = kfc.findViewById(R.id.sWeb);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "kfcapp://coupon?id=1"));
        // The link is still reported as consumed and the screen stays open, so the failed start
        // does not end the page.
        assertFalse(kfc.isFinishing());
    }
}
