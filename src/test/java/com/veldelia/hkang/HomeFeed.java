package com.veldelia.hkang;

import static com.veldelia.hkang.Fresh.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veldelia.hkang.fragment.home.HomeFragment;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 发现 tab's home feed of a logged-in user, and taps on its tiles, video grid and picture ads. */
public class HomeFeed {
    public final AppMainActivity main;
    public final HomeFragment home;

    private HomeFeed(AppMainActivity main, HomeFragment home) {
        this.main = main;
        this.home = home;
    }

    /** Logs the phone in (stored USER_LEVEL as the login reply gives it), opens 发现 and waits for its feed. */
    public static HomeFeed open(String phone) throws Exception {
        Fresh.login(phone);
        return open();
    }

    /** 发现 for whoever is logged in now. */
    public static HomeFeed open() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.sFind).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // getChildFragmentManager throws for a fragment that has not been added, so such
            // fragments contribute an empty list.
            for (Fragment page : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (page instanceof HomeFragment) {
                    return new HomeFeed(main, (HomeFragment) page);
                }
            }
        }
        throw new AssertionError("no home feed on 发现");
    }

    /** Taps the category tile with this name; returns the screen it starts. */
    public Intent tile(String name) {
        return tap(R.id.sGridView, R.id.tvCateName, name, R.id.all);
    }

    /** Taps the video-grid entry at this position. */
    public Intent video(int position) {
        return tap(R.id.mVideoView, position, R.id.mImg);
    }

    /** Taps the picture ad at this position. */
    public Intent pic(int position) {
        return tap(R.id.mPics, position, R.id.mPic);
    }

    /**
     * The first row whose label matches the text exactly. Rows are built fresh with no
     * convertView, so rows scrolled off screen count too.
     */
    private Intent tap(int list, int label, String text, int target) {
        AdapterView<?> grid = home.getView().findViewById(list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (((TextView) item.findViewById(label)).getText().toString().equals(text)) {
                return click(item.findViewById(target));
            }
        }
        throw new AssertionError("no " + text + " in the feed");
    }

    private Intent tap(int list, int position, int target) {
        AdapterView<?> grid = home.getView().findViewById(list);
        return click(grid.getAdapter().getView(position, null, grid).findViewById(target));
    }

    private Intent click(View v) {
        // Screens started before the tap (the login's own move to the main screen) are not its answer.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        v.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // A tap that acts only after a reply starts nothing at once. One settle gives the reply
        // time, and the result stays null if still nothing started.
        if (started == null) {
            settle0();
            started = shadowOf(main).getNextStartedActivity();
        }
        return started;
    }

    private static void settle0() {
        try {
            settle();
        } catch (InterruptedException e) {
            // The interruption is wrapped so click needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Builds the screen an intent starts, as Android would, and lets its first replies arrive. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return HomeFeed.<T>launch(intent).get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) throws Exception {
        // The intent's component name picks the class, and the intent itself is passed on, so its
        // extras reach the new screen.
        ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return screen;
    }

    /** Waits for the toast the app shows once the Alipay SDK, run on its own thread, has answered. */
    public static String payResult() throws Exception {
        // Up to 30 settles: about 120 s of looper time and 30 s of wall time for the SDK thread to
        // answer.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle();
        }
        // Null if no toast came within that time.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the stand-in received a call to this path with this parameter value. */
    public static boolean called(String path, String key, String value) throws Exception {
        // Holding the calls list's lock keeps the backend's threads from appending while it is
        // read.
        synchronized (backend.Backend.start().calls) {
            for (backend.Backend.Request r : backend.Backend.start().calls) {
                // Paths are compared ignoring case because they appear in both App/ and app/
                // spellings.
                if (r.path.equalsIgnoreCase(path) && r.param(key).equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
