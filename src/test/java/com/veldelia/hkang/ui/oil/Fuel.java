package com.veldelia.hkang.ui.oil;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridador.base.AppConstant;
import com.tencent.smtt.sdk.WebView;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The fuel tab as a logged-in user reaches it, with the phone's position fix in Beijing. */
final class Fuel {
    /**
     * Only static helpers; never instantiated.
     */
    private Fuel() {
    }

    /** The phone's network fix; the location permission granted or refused. */
    static void locate(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        // These are the coordinates the list request is asserted to send.
        here.setLatitude(39.9906);
        here.setLongitude(116.3708);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        if (allowed) {
            shadowOf(app).grantPermissions(AppConstant.GD_MAP_LOCATION);
        } else {
            shadowOf(app).denyPermissions(AppConstant.GD_MAP_LOCATION);
        }
    }

    /** Logs the phone in, opens the main screen and taps the 加油 tab. */
    static AppMainActivity tab(String phone) throws Exception {
        Fresh.login(phone);
        // setup() runs the activity through create, start and resume before the tab is clicked.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.sVIP).performClick();
        settle();
        return main;
    }

    /** The texts of the shown views with this id under root, top to bottom. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root.isShown() && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Taps the shown text as a finger would: its nearest clickable holder, or its list, takes the tap. */
    static void tap(View root, String text) throws InterruptedException {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!v.isClickable() && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable() || v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
        settle();
    }

    /**
     * Returns the first view in depth-first order whose whole text equals the text given.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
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

    /** Opens the screen the activity started last, as Android would, and lets it load. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // This takes the intent off the queue. The screen is built with that same intent so its
        // extras reach it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        settle();
        return opened;
    }

    /** The url the screen's X5 web view was last asked to load. */
    static String loaded(WebView web) {
        // The url comes from the shadow of the platform WebView the X5 view holds.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }
}
