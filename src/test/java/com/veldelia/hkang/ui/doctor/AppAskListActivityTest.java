/*
 * Tests the my-consultations list, which is opened through AppChatActivityTest.consultations. The
 * first test opens an ended consultation and follows 继续提问. It then deletes that consultation by
 * long press and reopens the list to show the delete reached the server. The second test changes
 * server data directly through reply, using the token the list itself sent. It then checks paging,
 * push refresh, an empty refresh and refresh pulls after the token is refused.
 */
package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.DoctorRoutes;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppAskListActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void listOpensAnEndedConsultationThenDeletesIt() throws Exception {
        ActivityController<AppAskListActivity> controller = AppChatActivityTest.consultations(AppChatActivityTest.PATIENT);
        AppAskListActivity list = controller.get();
        RecyclerView asks = list.findViewById(R.id.asks);
        String ended = "孩子昨晚开始发烧38.5度，精神还可以，需要去医院吗？";
        // Row 1 is the ended consultation. Row 0 is the open one that the chat tests use.
        assertEquals(ended, Steps.texts(asks, R.id.mAskContent).get(1));
        assertEquals("有新回复", Steps.texts(asks, R.id.mAskStatus).get(1));

        // An ended consultation shows its messages and 继续提问 instead of the input.
        Steps.row(asks, 1).performClick();
        AppChatActivity chat = Steps.next(list, AppChatActivity.class);
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.mChatList)).getAdapter().getItemCount());
        assertTrue(chat.findViewById(R.id.mGoOn).isShown());
        assertEquals(View.GONE, chat.findViewById(R.id.mChatBottom).getVisibility());
        chat.findViewById(R.id.mGoOn).performClick();
        Steps.next(chat, AppAskActivity.class);
        // back replays the list's return lifecycle after the ask screen, so row 1 is tapped again
        // on a current list.
        AppSelectDossierActivityTest.back(controller);

        Steps.row(asks, 1).performLongClick();
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, asks.getAdapter().getItemCount());
        // Destroying the screen and opening it again loads the list from the server, so only the
        // consultation that was not deleted can show.
        controller.pause().stop().destroy();
        controller = AppChatActivityTest.consultations(AppChatActivityTest.PATIENT);
        assertEquals(Arrays.asList("最近早上量血压在145/95左右，偶尔头晕，需要吃药吗？"),
                Steps.texts(controller.get().findViewById(R.id.asks), R.id.mAskContent));
    }

    private static String reply(String path, String args) throws Exception {
        // Calls a path as the same user by reusing the token the list last sent to questionlist.
        // No screen is involved, and args must begin with &.
        return Screens.reply(path, Backend.start().last("app/Doctor/questionlist").param("token") + args);
    }

    @Test
    public void pagesAfterAnEmptyFirstPageThenPushRefreshAndEmptyOrRefusedReplies() throws Exception {
        String phone = "13903000129";
        AppAskListActivity list = AppChatActivityTest.consultations(phone).get();
        RecyclerView asks = list.findViewById(R.id.asks);
        // Eleven questions reach the server after the empty first page (as from another phone).
        reply("app/Doctor/bind_user", "&relationship=" + URLEncoder.encode("自己", "UTF-8") + "&name=a&sex=1&birthday=1990-01-01");
        Matcher id = Pattern.compile("\"id\":\"(\\d+)\"").matcher(reply("app/Doctor/my_archives", ""));
        assertTrue(id.find());
        // Eleven credits let each of the eleven question calls through.
        DoctorRoutes.credits(phone, 11);
        for (int i = 0; i < 11; i++) {
            reply("app/Doctor/question", "&archives=" + id.group(1) + "&content=question" + i);
        }

        // The list's first load was empty. Loading more yields only question0, the oldest of
        // eleven, and the push reload below shows ten rows, newest first.
        list.onLoadMore(null);
        settle();
        assertEquals(Arrays.asList("question0"), Steps.texts(asks, R.id.mAskContent));
        // A push reloads page one, not the page loaded last.
        list.sendBroadcast(new Intent("PUSH_NOTICE_RECEIVER"));
        settle();
        assertEquals(10, asks.getAdapter().getItemCount());
        assertEquals("question10", Steps.texts(asks, R.id.mAskContent).get(0));

        // Ids from both pages are deleted, so the refresh that follows gets an empty list and
        // shows no rows.
        Matcher ids = Pattern.compile("\"id\":\"(\\d+)\"").matcher(reply("app/Doctor/questionlist", "&page=1") + reply("app/Doctor/questionlist", "&page=2"));
        while (ids.find()) {
            reply("app/doctor/delrecord", "&id=" + ids.group(1));
        }
        list.onRefresh(null);
        settle();
        assertEquals(0, asks.getAdapter().getItemCount());

        // A refused refresh still ends the pull, so the next pull asks again.
        reply("app/login/cancellation", "");
        int before = Backend.start().calls.size();
        Screens.drag(list.findViewById(R.id.mRefresh), 200);
        Screens.drag(list.findViewById(R.id.mRefresh), 200);
        int asked = 0;
        for (Backend.Request call : Backend.start().calls.subList(before, Backend.start().calls.size())) {
            asked += call.path.equalsIgnoreCase("app/Doctor/questionlist") ? 1 : 0;
        }
        assertEquals(2, asked);
    }
}
