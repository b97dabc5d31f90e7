/*
 * Checks that HttpManager calls hand their results to an RxJavaCallBack on the main thread. Each
 * test makes a call through the HttpManager singleton. await() then pumps the main looper until
 * the callback has written one entry into got, and each entry is either "tag=reply" or
 * "error=message". setUp runs Fresh.app() before anything else, so the manager and progress dialog
 * left by the previous test's activity are dropped before a new activity is built.
 */
package com.bridador.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;

import backend.Backend;

import com.bridador.base.http.HttpManager;
import com.bridador.base.interfaces.RxJavaCallBack;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private Backend backend;
    private Activity activity;
    private final List<String> got = new ArrayList<>();
    /**
     * Puts the tag in front of the reply, so one string check covers both. For example, userInfo
     * with tag "user-info" records "user-info=" followed by the reply body.
     */
    private final RxJavaCallBack<Object> callBack = new RxJavaCallBack<Object>() {
        @Override
        public void response(Object o, String type) {
            got.add(type + "=" + o);
        }

        @Override
        public void error(String error) {
            got.add("error=" + error);
        }
    };

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the call's callback has come back from the io thread. */
    private String await() throws InterruptedException {
        // Tries at most 500 rounds with 10 ms sleeps, about 5 s, and stops as soon as an entry
        // arrives.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Requires exactly one result per call, so a call that reaches both response and error
        // fails the test.
        assertEquals(1, got.size());
        return got.get(0);
    }

    @Test
    public void sendsTheParametersAndHandsTheReplyOnUnderTheTag() throws Exception {
        HttpManager.getInstance().userInfo(activity, "t-42", "user-info", callBack);
        String handed = await();
        assertEquals("t-42", backend.last("App/Main/show").param("token"));
        // Screens.reply posts to the same path with the same token, so the delivered payload is
        // compared with the raw reply text.
        assertEquals("user-info=" + Screens.reply("App/Main/show", "t-42"), handed);
    }

    @Test
    public void replyWithCodeZeroReachesErrorWithItsMessage() throws Exception {
        HttpManager.getInstance().verify(activity, "1380000", "1", callBack);
        assertEquals("error=手机号不合法", await());
        assertEquals("1380000", backend.last("app/login/send").param("phone"));
    }

    @Test
    public void aServerFailureReachesTheCallersError() throws Exception {
        // route returns the handler it replaced, and the finally block puts it back even when the
        // assertion fails.
        Backend.Route own = backend.route("app/index/text", r -> {
            throw new IllegalStateException("down");
        });
        try {
            HttpManager.getInstance().getPhone(activity, callBack);
            // The caller gets this fixed message, not the text "down" of the thrown exception.
            assertEquals("error=服务器请求异常", await());
        } finally {
            backend.route("app/index/text", own);
        }
    }

    @Test
    public void aScreenOpenedAfterAnotherFinishedShowsItsOwnLoadingDialog() throws Exception {
        HttpManager.getInstance().getAccountRecord(activity, "t-42", 1, "record", callBack);
        // Finishes the first screen while its request is still outstanding.
        activity.finish();
        await();
        // Clears the list so the second await counts only the second call's result.
        got.clear();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager.getInstance().getAccountRecord(next, "t-42", 1, "record", callBack);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog's context is a wrapper, so its base context is checked to be the new activity
        // and not the finished one.
        assertEquals(next, ((ContextWrapper) loading.getContext()).getBaseContext());
        await();
    }
}
