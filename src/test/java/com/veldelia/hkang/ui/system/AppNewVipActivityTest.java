/*
 * Opens the VIP card page through card() for a logged-in user and checks its title, the web view's
 * image url, the picture in mImg and that mBtn3 is visible. It then clicks the three buttons in
 * turn: mBtn1 starts AppActivateActivity, while mBtn2 and mBtn3 both start AppUpVIPActivity and
 * differ only in the tag of the sticky EventBean left on the default EventBus, empty for mBtn2 and
 * NEW_USER for mBtn3.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.VipSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import backend.Backend;

import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.mine.AppActivateActivity;
import com.veldelia.hkang.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP card page the upsell's upgrade button opens. */
@RunWith(RobolectricTestRunner.class)
public class AppNewVipActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void cardPageShowsTheOffersPicturesAndLeadsToBuyTryAndActivate() throws Exception {
        Backend.start();
        Fresh.login("13902000011");
        AppNewVipActivity card = card();
        assertEquals("VIP会员卡", text(card.getWindow().getDecorView(), R.id.mTitleText));
        assertEquals("http://app.example/img/up_vip_top.png", ((X5WebView) card.findViewById(R.id.mWebView)).getUrl());
        assertNotNull(((ImageView) card.findViewById(R.id.mImg)).getDrawable());
        assertEquals(View.VISIBLE, card.findViewById(R.id.mBtn3).getVisibility());

        // Called before the clicks, so that starts made while the page opened do not answer the
        // started(card) checks that follow.
        forgetStarted(card);
        card.findViewById(R.id.mBtn1).performClick();
        assertEquals(AppActivateActivity.class.getName(), started(card));
        card.findViewById(R.id.mBtn2).performClick();
        assertEquals(AppUpVIPActivity.class.getName(), started(card));
        // The sticky event is read right after each click, so it holds the tag from that click,
        // not the previous one.
        assertEquals("", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        card.findViewById(R.id.mBtn3).performClick();
        assertEquals(AppUpVIPActivity.class.getName(), started(card));
        assertEquals("NEW_USER", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
    }
}
