package com.veldelia.hkang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldelia.hkang.fragment.AppMineFragment;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: the 我的 tab, the screen a tap opened, the hint dialog's text, a drag. */
public class Screens {
    /** The main screen with the 我的 tab tapped and its replies in. */
    public static AppMineFragment mine() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        Fresh.settle();
        main.findViewById(R.id.sMine).performClick();
        Fresh.settle();
        // 我的 is a direct fragment of the main screen, while 发现's home page sits one level down in
        // a child manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMineFragment) {
                return (AppMineFragment) f;
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Taps the 我的 menu entry with this title, as the grid shows it. */
    public static void tapMenu(AppMineFragment mine, String title) {
        GridView grid = mine.getView().findViewById(R.id.sInfoList);
        ListAdapter menu = grid.getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            // Rows are built from the adapter, not taken from the grid on screen, so entries out
            // of view are found too.
            View item = menu.getView(i, null, grid);
            if (((TextView) item.findViewById(R.id.mName)).getText().toString().equals(title)) {
                // The click goes to the row's R.id.all, not to the row view itself.
                item.findViewById(R.id.all).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The intent the last tap started from an activity, which must be for this screen. */
    public static Intent started(Activity from, Class<? extends Activity> screen) {
        // Consumes one recorded start, so a second call sees a different one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the last tap started from an activity, built and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The text of the newest hint dialog (XUtils.hintDialog). */
    public static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sText)).getText().toString();
    }

    /** A vertical drag over the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void drag(View v, int dyDp) throws InterruptedException {
        // dy is given in dp and scaled by density: 100 dp at density 2 is 200 px.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, dy = dyDp * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves, 10 ms apart, each covering a fifth of the distance, so the view sees a drag
        // and not a jump. For 200 px they end at 40, 80, 120, 160 and 200.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        // The up comes at t + 60, after the last move at t + 50.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        Fresh.settle();
    }

    /** A path's reply as the backend gives it to the app, for a token. */
    public static String reply(String path, String token) throws Exception {
        // The token goes in the query of a POST with no body; this needs the backend already
        // started.
        HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example/" + path + "?token=" + token).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
