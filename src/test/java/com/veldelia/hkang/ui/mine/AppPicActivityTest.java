/*
 * Robolectric tests of the picture ad screen opened from the first picture entry of the home feed.
 * Both tests call the X5 web view's client directly. A tel: link is taken over and turned into a
 * dial intent carrying the same number, while an ordinary http link of the page is left for the
 * view to load in place.
 */
package com.veldelia.hkang.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppPicActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void aPictureAdOpensItsPageWhoseTelLinkGoesToTheDialer() throws Exception {
        AppPicActivity screen = HomeFeed.start(HomeFeed.open("13906000061").pic(1));
        assertEquals("加油省钱攻略", ((TextView) screen.findViewById(R.id.mTitleText)).getText().toString());
        WebView web = screen.findViewById(R.id.mWebView);
        assertEquals("http://app.example/html/oil_guide.html", web.getUrl());

        // A true result means the client handled the link itself; ACTION_DIAL opens the dialer
        // with the number filled in but does not place the call.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void anOrdinaryLinkOfThePageLoadsInIt() throws Exception {
        AppPicActivity screen = HomeFeed.start(HomeFeed.open("13906000062").pic(1));
        WebView web = screen.findViewById(R.id.mWebView);
        // The request-based overload is exercised with a hand-built request: a main-frame GET with
        // a user gesture, no redirect and no headers.
        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://app.example/html/oil_guide_2.html");
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
        // A false result leaves the link to the web view, so the page loads it in place.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, link));
    }
}
