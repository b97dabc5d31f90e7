/*
 * These tests cover the partner store web screen, opened as a user reaches it through the home
 * tile, the second tab and the first media item. They check that its URL carries a timestamp and
 * an uppercase MD5 sign. They also check how the web client handles wallet links: for non-members
 * Alipay and WeChat links show the upsell dialog, for members they are passed on to the phone, and
 * links with no taker leave the store open. Finally, opening the screen without the caller's URL
 * closes it.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.VipRoutes;

import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.HomeFeed;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppVipPrivilegeActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /** The partner store, as 全部特权 → 生活特权 → 会员特权商城 opens it. */
    private static AppVipPrivilegeActivity store(String phone) throws Exception {
        AppPrivilegeActivity all = HomeFeed.start(HomeFeed.open(phone).tile("特权中心"));
        ((com.google.android.material.tabs.TabLayout) all.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        settle();
        // The media fragment for tab "2" holds the list whose first row opens the store.
        RecyclerView list = AppPrivilegeActivityTest.media(all, "2").getView().findViewById(R.id.mMedias);
        list.getChildAt(0).performClick();
        // The store is built from the intent the privilege screen started, so it gets the caller's
        // URL extras.
        return HomeFeed.start(shadowOf(all).getNextStartedActivity());
    }

    @Test
    public void theStoreOpensItsUrlSignedWithThePhoneAndTime() throws Exception {
        String phone = "13906000021";
        AppVipPrivilegeActivity screen = store(phone);
        WebView web = screen.findViewById(R.id.sWeb);
        Uri url = Uri.parse(web.getUrl());
        String timestamp = url.getQueryParameter("timestamp");
        // The signed string orders its fields channel, timestamp, token and then the key, while
        // the URL below puts token before timestamp and leaves the key out.
        String signed = "channel=hkang&timestamp=" + timestamp + "&token=ysd" + phone + "&secretKey=YOUR_SECRET_KEY";
        // %032x keeps leading zeros that BigInteger drops; a digest starting with byte 0x0a would
        // otherwise print as 31 hex digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        assertEquals("http://app.example/html/privilege_store.html?channel=hkang&token=ysd" + phone + "&timestamp=" + timestamp
                + "&sign=" + md5.toUpperCase(), web.getUrl());
        // The timestamp is in milliseconds and must lie within two minutes of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 120_000);
        assertEquals("会员特权", ((TextView) screen.findViewById(R.id.sBarTitle)).getText().toString());
    }

    @Test
    public void payLinksInTheStoreMeetTheMembershipCheck() throws Exception {
        String phone = "13906000022";
        AppVipPrivilegeActivity screen = store(phone);
        WebView web = screen.findViewById(R.id.sWeb);
        // A non-member's Alipay or WeChat pay link is held back, and the upsell shows.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=20000067&url=x"));
        // shouldOverrideUrlLoading returning true means the WebView does not load the link itself.
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        // The upsell (ui_up_vip_dialog), not another dialog.
        assertNotNull(upsell.findViewById(R.id.mNewUserLayout));
        upsell.dismiss();
        // A WeChat pay link is held back in the same way as an Alipay one.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // A member's link goes on to the wallet app: WeChat's is handed to the phone.
        VipRoutes.setLevel(phone, 2);
        screen = store(phone);
        web = screen.findViewById(R.id.sWeb);
        // With the dialog record cleared, a null latest dialog shows that no upsell appeared for
        // the member.
        ShadowDialog.reset();
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx2"));
        assertNull(ShadowDialog.getLatestDialog());
        // The member's WeChat link is started as an activity whose data is that URL.
        assertEquals("weixin://wap/pay?prepayid=wx2", shadowOf(screen).getNextStartedActivity().getDataString());

        // A link that no app on the phone takes leaves the store open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tbopen://m.taobao.com/tbopen/index.html"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openedWithoutTheCallersStoreUrlItCloses() {
        // Built with no extras, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(AppVipPrivilegeActivity.class).setup().get().isFinishing());
    }
}
