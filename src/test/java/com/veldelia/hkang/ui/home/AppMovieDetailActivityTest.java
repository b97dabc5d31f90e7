package com.veldelia.hkang.ui.home;

import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
