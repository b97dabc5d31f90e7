/*
 * Checks the 我的 tab, AppMineFragment, for seeded accounts. It covers the profile, balances and
 * menu, a badge that must not depend on which of two replies lands first, the customer-service
 * permission and call, the web pages opened from the menu, and what happens when no one is logged
 * in. Each test runs Fresh.app() to drop singletons left from the previous test, and most then log
 * a seeded phone in with Fresh.login. The test opens the tab with Screens.mine, then reads the
 * fragment's view fields, the latest dialog or the intents its activity started.
 */
package com.veldelia.hkang.fragment;

import static com.veldelia.hkang.Screens.next;
import static com.veldelia.hkang.Screens.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.AccountRoutes;
import backend.Backend;

import com.bridador.base.bean.EventBean;
import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.adapter.MineInfoAdapter;
import com.veldelia.hkang.ui.system.AppLoginActivity;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.ui.web.AppWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppMineFragmentTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /**
     * Builds the view for menu position 0 from the adapter with no recycled view, so it reflects
     * the adapter's current data. It returns that row's mNotice visibility.
     */
    private static int doctorBadge(AppMineFragment mine) {
        return ((MineInfoAdapter) mine.sInfoList.getAdapter()).getView(0, null, mine.sInfoList).findViewById(R.id.mNotice).getVisibility();
    }

    @Test
    public void showsTheSeededUsersProfileBalancesMenuAndUnreadNotice() throws Exception {
        Fresh.login("13700000001");
        AppMineFragment mine = Screens.mine();
        assertEquals(View.VISIBLE, mine.sMineInfoLayout.getVisibility());
        assertEquals("王建国", mine.mPhone.getText().toString());
        assertEquals("级别：普通用户", mine.mLevel.getText().toString());
        assertEquals(View.VISIBLE, mine.sVIP.getVisibility());
        assertEquals(View.GONE, mine.mRenew.getVisibility());
        assertEquals("12.00", mine.sAccount1.getText().toString());
        assertEquals("70.60", mine.sAccount2.getText().toString());
        assertEquals("23.50", mine.sAccount5.getText().toString());
        // The seeded account's menu has 9 entries.
        assertEquals(9, mine.sInfoList.getAdapter().getCount());
        assertEquals(View.VISIBLE, mine.mNoticeHint.getVisibility());
    }

    @Test
    public void doctorNoticeBadgeShowsWhicheverReplyComesFirst() throws Exception {
        // The token returned here is the one Screens.reply sends when it fetches the raw replies
        // below.
        String token = Fresh.login("13901000001");
        // Sets one unread notice for this phone before the replies are fetched, and the finally
        // block sets it back to 0.
        AccountRoutes.doctorUnread("13901000001", 1);
        try {
            String cate = Screens.reply("app/help/my_center", token);
            String notice = Screens.reply("app/push/is_haveing", token);
            AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
            // Runs two rounds: has_notice before cate, then cate before has_notice. The badge must
            // be visible after both.
            for (boolean noticeFirst : new boolean[]{true, false}) {
                // The tab's own requests are out; their replies wait on the paused main looper.
                AppMineFragment mine = new AppMineFragment();
                // commitNow creates the fragment's view at once, so response can update the menu
                // before any looper work runs.
                main.getSupportFragmentManager().beginTransaction().add(R.id.sFrameLayout, mine).commitNow();
                // Calls response directly with each body and its tag, so the test controls the
                // order in which the two replies arrive.
                mine.response(noticeFirst ? notice : cate, noticeFirst ? "has_notice" : "cate");
                mine.response(noticeFirst ? cate : notice, noticeFirst ? "cate" : "has_notice");
                assertEquals("notice first: " + noticeFirst, View.VISIBLE, doctorBadge(mine));
            }
        } finally {
            AccountRoutes.doctorUnread("13901000001", 0);
        }
    }

    @Test
    public void customerServiceAsksForTheCallPermissionThenDialsTheServerNumber() throws Exception {
        Fresh.login("13901000002");
        AppMineFragment mine = Screens.mine();
        AppMainActivity main = (AppMainActivity) mine.getActivity();
        tapMenu(mine, "一键客服");
        // Tapping the menu only asks for CALL_PHONE with request code 1001.
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);
        // Grants the permission in the shadow application, then delivers the result by hand with
        // the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("客服热线 400-000-0000（工作日 9:00-18:00），是否立即拨打？",
                ((TextView) dialog.findViewById(R.id.reminder_message)).getText().toString());
        // Confirming the dialog starts ACTION_CALL on the number shown in its message.
        dialog.findViewById(R.id.confirm_dialog).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void helpCentreAndPartnerApplicationOpenTheirPages() throws Exception {
        Fresh.login("13901000002");
        AppMineFragment mine = Screens.mine();
        tapMenu(mine, "帮助中心");
        AppWebActivity help = next(mine.getActivity(), AppWebActivity.class);
        assertEquals("http://hksh.example/html/help.html", shadowOf((WebView) help.findViewById(R.id.sWeb)).getLastLoadedUrl());

        tapMenu(mine, "我的申请");
        AppWebActivity apply = next(mine.getActivity(), AppWebActivity.class);
        // The uid is the USER_ID stored at login, and the non-empty check keeps the URL assertion
        // from passing with an empty id.
        String id = SharedManager.getInstance(apply).getString("USER_ID");
        assertTrue(!id.isEmpty());
        assertEquals("http://hksh.example/app/mobile/apply_partner?uid=" + id,
                shadowOf((WebView) apply.findViewById(R.id.sWeb)).getLastLoadedUrl());
    }

    @Test
    public void loggedOutTapsGoToLoginInstead() throws Exception {
        // Starts the backend without logging in, so the tab shows its login layout and zero
        // balances.
        Backend.start();
        AppMineFragment mine = Screens.mine();
        assertEquals(View.VISIBLE, mine.sLoginLayout.getVisibility());
        assertEquals("0", mine.sAccount1.getText().toString());
        // Runs both taps, the withdraw button and the 我的推广码 menu entry. Each one must start the
        // login screen and post a sticky EventBean with flag "un_new_main".
        for (Runnable tap : new Runnable[]{mine.sWithdraw1::performClick, () -> tapMenu(mine, "我的推广码")}) {
            // Clears sticky events before each tap, so getStickyEvent returns only the event this
            // tap posted.
            EventBus.getDefault().removeAllStickyEvents();
            tap.run();
            assertEquals(AppLoginActivity.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
            assertEquals("un_new_main", EventBus.getDefault().getStickyEvent(EventBean.class).getFlag());
        }
    }
}
