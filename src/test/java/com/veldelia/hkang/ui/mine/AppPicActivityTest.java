package com.veldelia.hkang.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
