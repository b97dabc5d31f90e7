package com.veldelia.hkang;

import static com.veldelia.hkang.Fresh.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.fragment.AppMineFragment;
import com.veldelia.hkang.ui.system.AppMainActivity;
import com.veldelia.hkang.ui.system.AppNewVipActivity;

import backend.VipRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Steps the membership tests share: the 我的 tab, the screen an activity started last, a dialog's text. */
public class VipSteps {
    /** A main screen started as the app starts it, its ON_LINE as the splash stored it (default off). */
    public static AppMainActivity main() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        return main;
    }

    /** The card page as the app opens it: 我的 → 升级VIP → the upsell's upgrade button. */
    public static AppNewVipActivity card() throws Exception {
        AppMainActivity main = main();
        mine(main).findViewById(R.id.sVIP).performClick();
        settle();
        // mBtn1 of the upsell dialog is the upgrade button.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtn1).performClick();
        AppNewVipActivity card = Screens.next(main, AppNewVipActivity.class);
        settle();
        return card;
    }

    /** Taps the 我的 tab and returns its view. */
    public static View mine(AppMainActivity main) throws Exception {
        main.findViewById(R.id.sMine).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Logs a phone's account in as a member: the test's own call makes it level 2, then the app logs in again. */
    public static void member(String phone) throws Exception {
        Fresh.login(phone);
        // The level changes only on the backend. The USER_LEVEL stored on the device stays old
        // until the second login stores the reply.
        VipRoutes.setLevel(phone, 2);
        Fresh.login(phone);
    }

    /** Forgets the activities started so far. */
    public static void forgetStarted(Activity a) {
        // Each call removes one start; the empty body just repeats until none are left.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The class name of the activity started last since forgetStarted, or null; forgets the others. */
    public static String started(Activity a) {
        // Robolectric hands the started activities back newest first.
        Intent last = shadowOf(a).getNextStartedActivity();
        // The remaining starts are dropped, so a later call sees only what starts after this one.
        forgetStarted(a);
        return last == null ? null : last.getComponent().getClassName();
    }

    /** Builds the activity the intent names, as the system would start it. */
    public static <T extends Activity> T open(Class<T> type) throws Exception {
        // Built without an intent, so the screen gets no extras.
        T a = Robolectric.buildActivity(type).setup().get();
        settle();
        return a;
    }

    /** Settles until the condition holds (at most about a minute). */
    public static void until(BooleanSupplier done) throws Exception {
        // 15 settles of about 4 s looper time each, 60 s in all. The method returns quietly if the
        // condition still fails, so callers assert it themselves.
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest shown dialog's view id. */
    public static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        return d == null ? null : text(d.getWindow().getDecorView(), id);
    }

    public static int level() {
        return SharedManager.getInstance(RuntimeEnvironment.getApplication()).getInt("USER_LEVEL");
    }
}
