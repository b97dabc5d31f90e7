/*
 * Robolectric tests of the VIP price page. Each test posts the sticky event before opening the
 * screen. The page then loads the VIP image in its web view, calls app/pay/getmoney with the
 * user's token and shows the returned price of 199. A non-member sees the pay bar, whose two
 * buttons open the upgrade and activation screens; a member sees no pay bar.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.VipSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.Backend;

import com.bridador.base.bean.EventBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.view.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP price page, opened as the fuel screens open it (sticky "un-close"). */
@RunWith(RobolectricTestRunner.class)
public class AppVipActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void pricePageShowsTheServersPriceAndLeadsANonMemberToBuyOrActivate() throws Exception {
        Backend backend = Backend.start();
        String token = Fresh.login("13902000031");
        EventBus.getDefault().postSticky(new EventBean(null, "un-close"));
        AppVipActivity vip = open(AppVipActivity.class);
        assertEquals("VIP会员卡", text(vip.getWindow().getDecorView(), R.id.mTitleText));
        assertEquals("http://app.example/public/uploads/vip/vip.png", ((X5WebView) vip.findViewById(R.id.mWebView)).getUrl());
        assertEquals(token, backend.last("app/pay/getmoney").param("token"));
        assertEquals("199", text(vip.getWindow().getDecorView(), R.id.sPrice));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.sBottomPay).getVisibility());

        // Called before the clicks so that each later started(vip) check reports the screen that
        // click opened.
        forgetStarted(vip);
        vip.findViewById(R.id.sGoDredge).performClick();
        assertEquals(AppUpVIPActivity.class.getName(), started(vip));
        // Going to the upgrade screen leaves a sticky EventBean whose tag is empty in place of the
        // un-close one.
        assertEquals("", EventBus.getDefault().getStickyEvent(EventBean.class).getTag());
        vip.findViewById(R.id.mActivate).performClick();
        assertEquals(AppActivateActivity.class.getName(), started(vip));
    }

    @Test
    public void aMemberSeesNoPayBar() throws Exception {
        Backend.start();
        member("13902000032");
        EventBus.getDefault().postSticky(new EventBean(null, "un-close"));
        AppVipActivity vip = open(AppVipActivity.class);
        assertEquals(View.GONE, vip.findViewById(R.id.sBottomPay).getVisibility());
    }
}
