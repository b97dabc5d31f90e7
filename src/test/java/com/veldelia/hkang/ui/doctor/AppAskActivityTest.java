/*
 * Drives the ask-a-doctor screen under Robolectric against the in-process backend. Each test
 * resets the app, logs in a seeded phone and opens the screen from the main activity. It then acts
 * only through views and dialogs. The helpers are used in the order ask, then addPicture, then
 * describe. describe submits and settles, so any hint, upsell or request it causes can be read
 * straight after. Assertions check what the screen shows and the last request the backend recorded
 * for a path, which proves whether a question, a payment lookup or a picture upload went out.
 */
package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.DoctorRoutes;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppAskActivityTest {

    /**
     * Fresh.app comes first so each test starts from its own app state. phoneHasCameraAndAlbum
     * then lets both sheet choices in addPicture come back with a picture.
     */
    @Before
    public void setUp() throws Exception {
        Fresh.app();
        Steps.phoneHasCameraAndAlbum();
    }

    /** The doctor tab's ask button. */
    private static AppAskActivity ask() throws Exception {
        // Clicks mImg3 on the main screen and takes the activity that click started, so callers
        // get the screen as a user reaches it.
        AppMainActivity main = Steps.main();
        main.findViewById(R.id.mImg3).performClick();
        return Steps.next(main, AppAskActivity.class);
    }

    private static void addPicture(AppAskActivity ask, boolean camera) throws Exception {
        RecyclerView pictures = ask.findViewById(R.id.mIcons);
        // The last row of the picture list is the add tile, so itemCount - 1 picks it however many
        // pictures are already there. With one picture the list has two rows and the tile is index
        // 1.
        Steps.row(pictures, pictures.getAdapter().getItemCount() - 1).performClick();
        // getLatestDialog returns the newest dialog, so this relies on the tile tap opening the
        // picture sheet and nothing opening another dialog in between.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(camera ? R.id.camera : R.id.photo).performClick();
        // The Steps helper that completes the pick must match the sheet button tapped above: a
        // camera result for R.id.camera, an album result for R.id.photo.
        if (camera) {
            Steps.takePicture(ask);
        } else {
            Steps.pickPicture(ask);
        }
    }

    private static void describe(AppAskActivity ask, String text) throws InterruptedException {
        ((EditText) ask.findViewById(R.id.mDesc)).setText(text);
        // settle after the tap lets the request, dialog or started activity caused by the submit
        // arrive before the caller asserts.
        ask.findViewById(R.id.mNext).performClick();
        settle();
    }

    @Test
    public void describeAddPhotosFromCameraAndAlbumPreviewAndDeleteOne() throws Exception {
        Fresh.login("13903000003");
        AppAskActivity ask = ask();
        describe(ask, "头疼三天了");
        // A description shorter than ten characters is refused with a hint dialog, whose text is
        // read from sText.
        assertEquals("问题描述少于10个字，请详细描述后再提交", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sText)).getText().toString());

        addPicture(ask, true);
        addPicture(ask, false);
        RecyclerView pictures = ask.findViewById(R.id.mIcons);
        // Two pictures plus the add tile give three rows. The hint under the list hides once any
        // picture exists, and the add tile (index 2) has no delete badge.
        assertEquals(3, pictures.getAdapter().getItemCount());
        assertEquals(View.GONE, ask.findViewById(R.id.mIconHint).getVisibility());
        assertEquals(View.GONE, Steps.row(pictures, 2).findViewById(R.id.mDelImage).getVisibility());

        // The newest picture (the album's) comes first; tapping the second previews both from there.
        Steps.row(pictures, 1).performClick();
        // Tapping row 1 opens the preview with both pictures, and the pager starts on item 1, the
        // picture that was tapped.
        AppImagesActivity preview = Steps.next(ask, AppImagesActivity.class);
        ViewPager pager = preview.findViewById(R.id.mPicPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Each delete on row 0 removes a row, going from three to two and then to one. Only the
        // add tile is left, so the hint shows again.
        Steps.row(pictures, 0).findViewById(R.id.mDelImage).performClick();
        settle();
        assertEquals(2, pictures.getAdapter().getItemCount());
        Steps.row(pictures, 0).findViewById(R.id.mDelImage).performClick();
        settle();
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.mIconHint).getVisibility());
    }

    @Test
    public void aLevelOneUserWithoutCreditsGetsTheUpsellNotTheForm() throws Exception {
        // A seeded account with no credits submits a long enough description. It gets the upsell
        // dialog, with mBtn3 hidden, instead of going on to the record picker.
        String token = Fresh.login("13903000002");
        AppAskActivity ask = ask();
        describe(ask, "咳嗽一周了，晚上更厉害，需要吃什么药？");
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        assertEquals("新手福利 1元体验", ((TextView) upsell.findViewById(R.id.mBtn2)).getText().toString());
        assertEquals(View.GONE, upsell.findViewById(R.id.mBtn3).getVisibility());
        Intent started = shadowOf(ask).getNextStartedActivity();
        // Null is accepted because no activity may have started at all. If one did start, it must
        // not be the record picker.
        assertTrue(started == null || !started.getComponent().getClassName().equals(AppSelectDossierActivity.class.getName()));
        // The upsell is filled from new_getmoney, and the token check ties that request to this
        // login.
        assertEquals(token, Backend.start().last("app/pay/new_getmoney").param("token"));
        Backend.Request question = Backend.start().last("app/Doctor/question");
        // No question may have gone out with this login's token. Null means no question was
        // recorded at all.
        assertTrue(question == null || !question.param("token").equals(token));
    }

    @Test
    public void withACreditTheQuestionGoesOutWithItsRecordAndPhotosAndOpensTheChat() throws Exception {
        Fresh.login("13903000005");
        // One credit is granted before the screen opens, so describe passes the check that stopped
        // the previous test.
        DoctorRoutes.credits("13903000005", 1);
        AppAskActivity ask = ask();
        addPicture(ask, true);
        describe(ask, "咳嗽一周了，晚上更厉害，需要吃什么药？");
        assertFalse(upsellShown(ask));

        // A controller is taken rather than the activity alone so that back can replay the record
        // list's lifecycle after a record is created.
        ActivityController<AppSelectDossierActivity> controller = Steps.nextScreen(ask, AppSelectDossierActivity.class);
        AppSelectDossierActivity records = controller.get();
        // A new account has no record yet. One is created, back reloads the list, and tapping its
        // first row sends the question.
        AppSelectDossierActivityTest.create(records, 0, "王五", 0);
        AppSelectDossierActivityTest.back(controller);
        Steps.row(records.findViewById(R.id.mDossiers), 0).performClick();
        settle();

        Backend.Request question = Backend.start().last("app/Doctor/question");
        assertEquals("咳嗽一周了，晚上更厉害，需要吃什么药？", question.param("content"));
        // The question carries the same token as bind_user, so it is sent as the user who created
        // the record.
        assertEquals(Backend.start().last("app/Doctor/bind_user").param("token"), question.param("token"));
        assertFalse(question.param("archives").isEmpty());
        // One camera picture gives image0 and no image1, so each added picture is sent as its own
        // numbered parameter.
        assertTrue(question.param("image0").endsWith(".jpg"));
        assertFalse(question.params.containsKey("image1"));

        AppChatActivity chat = Steps.next(records, AppChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.mChatList);
        assertEquals("咳嗽一周了，晚上更厉害，需要吃什么药？", Steps.texts(messages, R.id.chat_item_content_text).get(0));
        // The chat opens with the question as its first message and two rows in all.
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    private static boolean upsellShown(AppAskActivity ask) {
        // True only when the newest dialog is showing and contains mBtn2, the upsell's button. A
        // plain hint dialog lacks that view, so it does not count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.mBtn2) != null;
    }

    @Test
    public void aSingleBackgroundPictureIsReadWithoutAFailure() throws Exception {
        Fresh.login("13903000030");
        Backend backend = Backend.start();
        // The route override answers with a result list holding a single pic entry. route returns
        // the handler it replaced, and finally puts that handler back even if the assertion fails.
        Backend.Route own = backend.route("app/doctor/inside", r -> "{\"code\":\"200\",\"msg\":\"\",\"result\":[{\"pic\":\"http://app.example/img/ask_top.png\"}]}");
        try {
            ask();
            // A reply the screen fails to read is told as this toast.
            assertNotEquals("服务器请求异常", ShadowToast.getTextOfLatestToast());
        } finally {
            backend.route("app/doctor/inside", own);
        }
    }
}
