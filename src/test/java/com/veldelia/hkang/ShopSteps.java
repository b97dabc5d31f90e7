package com.veldelia.hkang;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.fragment.home.HomeFragment;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps of the shopping paths: the 发现 tab of a logged-in user, and the screens the app starts from it. */
public class ShopSteps {
    /** Logs the phone in, with the SDKs started as after the privacy consent, and opens a tab of the main screen. */
    public static Fragment tab(String phone, int tabId) throws Exception {
        ((MyApp) RuntimeEnvironment.getApplication()).init();
        // The SDKs are started above before login, as after privacy consent.
        Fresh.login(phone);
        // ON_LINE is stored off before the main screen is built, so the screen starts with it off.
        SharedManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean(Constant.ON_LINE, false);
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        main.findViewById(tabId).performClick();
        settle();
        // Starts recorded during login and tab setup are dropped, so follow sees only what the
        // test's own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Tabs share sFrameLayout and are hidden rather than removed; the shown one is the
            // only one not hidden.
            if (tab.getId() == R.id.sFrameLayout && !tab.isHidden()) {
                return tab;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The home page of the 发现 tab. */
    public static HomeFragment discover(String phone) throws Exception {
        for (Fragment page : tab(phone, R.id.sFind).getChildFragmentManager().getFragments()) {
            if (page instanceof HomeFragment) {
                return (HomeFragment) page;
            }
        }
        throw new AssertionError("no HomeFragment on the 发现 tab");
    }

    /** The screen the app started last, built from the app's own intent and settled. */
    public static <T extends Activity> T follow(Class<T> screen) throws Exception {
        // Read from the application, which records starts made from any activity, not only the
        // main screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return activity;
    }

    /** Taps the text shown under a view as a finger would: its first clickable holder, or its row of a list. */
    public static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        assertNotNull("no text shown: " + text, v);
        // Walks up from the text. The nearest clickable or listening view gets the click; a view
        // sitting directly in an AdapterView gets an item click through its list. Both are checked
        // for each view before moving up.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.hasOnClickListeners()) {
                p.performClick();
                break;
            } else if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        settle();
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, INVISIBLE as well as GONE, since a finger could not reach
        // them.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text, exact match; the first one in depth-first layout order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts of the views with this id under a view (the titles of a list's rows), in layout order. */
    public static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Unlike texts(v), empty texts are kept here, so a row with a blank title still holds its
        // place.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty TextViews are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
