/*
 * Tests the chat screen for PATIENT's open consultation, reached through my consultations.
 * openChat returns a controller so a test can destroy the screen and check what closes or resets.
 * The tests cover a refused send whose hint must close when the chat is left. They also cover
 * history, text and photo sends, the photo and avatar opening their screens, and the push flag
 * going off while the chat is open and coming back after it closes. The last test covers the
 * ten-second poll picking up a message posted from outside the screen.
 */
package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppChatActivityTest {
    /** The seeded account with an open consultation that the doctor has answered. */
    static final String PATIENT = "13700000002";

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        Steps.phoneHasCameraAndAlbum();
    }

    /** Login, then 我的 → 我的咨询. */
    static ActivityController<AppAskListActivity> consultations(String phone) throws Exception {
        // Shared with AppAskListActivityTest, which opens the same list for other phones.
        return Steps.fromMine(phone, "我的咨询", AppAskListActivity.class);
    }

    /** The open consultation (the newest) from my consultations. */
    private static ActivityController<AppChatActivity> openChat() throws Exception {
        AppAskListActivity list = consultations(PATIENT).get();
        Steps.row(list.findViewById(R.id.asks), 0).performClick();
        return Steps.nextScreen(list, AppChatActivity.class);
    }

    private static void send(AppChatActivity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.mContent)).setText(text);
        chat.findViewById(R.id.mSend).performClick();
        // settle lets the send's request and the list update finish. The test then expects
        // mContent to be cleared.
        settle();
    }

    private static boolean pushOn() {
        // Reads push_on from the preferences file getui_stub. The default true means the flag
        // counts as on until something writes false.
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("getui_stub", Context.MODE_PRIVATE);
        return p.getBoolean("push_on", true);
    }

    @Test
    public void aRefusalHintStillShowingWhenTheChatIsLeftCloses() throws Exception {
        ActivityController<AppChatActivity> screen = openChat();
        Backend backend = Backend.start();
        // The override answers every send with code 400 and the message the loop waits for. It is
        // restored in finally.
        Backend.Route own = backend.route("app/Doctor/questioning", r -> "{\"code\":\"400\",\"msg\":\"发送失败\"}");
        try {
            ((EditText) screen.get().findViewById(R.id.mContent)).setText("还需要复查吗");
            screen.get().findViewById(R.id.mSend).performClick();
            // Only what is due runs, so the hint's own 2-second dismiss does not.
            for (int i = 0; i < 200 && !"发送失败".equals(Screens.hint()); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            backend.route("app/Doctor/questioning", own);
        }
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // Destroying the chat must close the hint itself.
        screen.pause().stop().destroy();
        assertFalse(hint.isShowing());
    }

    @Test
    public void earlierMessagesThenTextAndPhotoGoOutAndPhotoAndAvatarOpen() throws Exception {
        ActivityController<AppChatActivity> screen = openChat();
        AppChatActivity chat = screen.get();
        // Push is off while the chat is open. The last assertion shows it is turned back on after
        // destroy.
        assertFalse(pushOn());
        RecyclerView list = chat.findViewById(R.id.mChatList);
        List<String> texts = Steps.texts(list, R.id.chat_item_content_text);
        assertEquals("最近早上量血压在145/95左右，偶尔头晕，需要吃药吗？", texts.get(0));
        // texts index 0 is the patient's question and index 2 the doctor's answer. Row 2 is used
        // later for the avatar.
        assertTrue(texts.get(2).startsWith("从记录看血压偏高"));
        int before = list.getAdapter().getItemCount();

        send(chat, "好的，我先监测两周");
        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertEquals("好的，我先监测两周", Steps.texts(list, R.id.chat_item_content_text).get(before));
        assertEquals("", ((TextView) chat.findViewById(R.id.mContent)).getText().toString());
        // A text send goes out with type text, and a picked photo goes out with type image. Each
        // adds one row.
        assertEquals("text", Backend.start().last("app/Doctor/questioning").param("type"));

        chat.findViewById(R.id.mPhoto).performClick();
        Steps.pickPicture(chat);
        assertEquals("image", Backend.start().last("app/Doctor/questioning").param("type"));
        assertEquals(before + 2, list.getAdapter().getItemCount());

        // Row before + 1 is the photo just sent, and tapping its image opens the image screen.
        Steps.row(list, before + 1).findViewById(R.id.bivPic).performClick();
        Steps.next(chat, AppChatImageActivity.class);

        // The doctor's avatar on his answer opens his page.
        Steps.row(list, 2).findViewById(R.id.mDoctorAvatar).performClick();
        AppDoctorDetailActivity doctor = Steps.next(chat, AppDoctorDetailActivity.class);
        assertEquals("张建华", ((TextView) doctor.findViewById(R.id.mDoctorName)).getText().toString());

        screen.pause().stop().destroy();
        assertTrue(pushOn());
    }

    @Test
    public void theTenSecondPollShowsWhatTheServerGotSinceTheChatOpened() throws Exception {
        AppChatActivity chat = openChat().get();
        RecyclerView list = chat.findViewById(R.id.mChatList);
        int shown = list.getAdapter().getItemCount();
        // A message reaches the consultation on the server (as from the account's other phone).
        Backend.Request opened = Backend.start().last("app/Doctor/lookall");
        Screens.reply("app/Doctor/questioning", opened.param("token") + "&problem_id=" + opened.param("problem_id")
                + "&type=text&content=" + URLEncoder.encode("今天量的血压是130/85", StandardCharsets.UTF_8));
        assertEquals(shown, list.getAdapter().getItemCount());

        // idleFor runs the chat's ten-second timer, and settle lets the poll's reply reach the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals(shown + 1, list.getAdapter().getItemCount());
        assertEquals("今天量的血压是130/85", Steps.texts(list, R.id.chat_item_content_text).get(shown));
    }
}
