/*
 * Robolectric tests of the notice list opened from the mine tab. The first test logs in, opens the
 * list and reads its single notice. It then checks that the row's unread flag and the mine
 * screen's hint both disappear, deletes the notice, and checks that the server's push list comes
 * back empty. The second test holds an unread notice through real touch events and checks that a
 * dialog appears while the row stays unread. Both read rows through row(), so each check sees the
 * adapter's current data.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.fragment.AppMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppNotificationActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    /** Row 0 of the list, bound afresh from the adapter. */
    private static View row(AppNotificationActivity notices) {
        RecyclerView.Adapter adapter = notices.mNoticeList.getAdapter();
        // Creating and binding a new holder on each call makes the returned view reflect the
        // adapter's data at that moment, whichever holders the RecyclerView itself keeps.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(notices.mNoticeList, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void readingANoticeClearsTheBadgeAndDeletingItEmptiesTheList() throws Exception {
        String token = Fresh.login("13901000014");
        AppMineFragment mine = Screens.mine();
        // A freshly logged-in user starts with one unread notice, so the mine screen shows the
        // hint before the list is opened.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.mNoticeHint).getVisibility());
        mine.getView().findViewById(R.id.mNotice).performClick();
        AppNotificationActivity notices = next(mine.getActivity(), AppNotificationActivity.class);
        settle();
        assertEquals(1, notices.mNoticeList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(notices).findViewById(R.id.mNoticeFlag).getVisibility());

        // Tapping the item marks it read: the next bound row hides the flag, and a newly fetched
        // mine fragment hides its hint.
        row(notices).findViewById(R.id.mNoticeItem).performClick();
        settle();
        assertEquals(View.GONE, row(notices).findViewById(R.id.mNoticeFlag).getVisibility());
        assertEquals(View.GONE, Screens.mine().getView().findViewById(R.id.mNoticeHint).getVisibility());

        // The long click goes to the view attached to the list, and the confirm button of the
        // dialog it opens performs the delete.
        notices.mNoticeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mNoticeItem).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
        settle();
        assertEquals(0, notices.mNoticeList.getAdapter().getItemCount());
        // The server side is checked too: the push list for this token now holds an empty result
        // array.
        assertTrue(Screens.reply("app/push/pushlist", token).contains("\"result\":[]"));
    }

    @Test
    public void holdingAnUnreadNoticeOffersToDeleteItWithoutReadingIt() throws Exception {
        Fresh.login("13901000034");
        AppMineFragment mine = Screens.mine();
        mine.getView().findViewById(R.id.mNotice).performClick();
        AppNotificationActivity notices = next(mine.getActivity(), AppNotificationActivity.class);
        settle();
        // Measuring and laying out at 1080x1920 makes the list create its holders, so
        // findViewHolderForAdapterPosition(0) returns one instead of null.
        notices.mNoticeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        notices.mNoticeList.layout(0, 0, 1080, 1920);
        View item = notices.mNoticeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mNoticeItem);
        long down = SystemClock.uptimeMillis();
        // A real down event followed by idling the main looper past the long-press timeout lets
        // the platform's own long-press detection fire, rather than calling performLongClick; the
        // up event ends the gesture at the same point.
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The row is still flagged, so holding the notice and being offered deletion did not mark
        // it read.
        assertEquals(View.VISIBLE, row(notices).findViewById(R.id.mNoticeFlag).getVisibility());
    }
}
