/*
 * Tests the nearby-station list on the fuel tab from end to end. Each test sets the phone's
 * position and location permission with Fuel.locate, logs in a phone number of its own and opens
 * the tab with Fuel.tab. It then checks what the screen sent, through the backend's request log,
 * and what it shows, through Fuel.texts. The four tests cover navigation through the map picker to
 * the started intent, sorting and grade filtering, paging by pull-up and pull-down, and the
 * refused-permission path. The last of these swaps in a location shadow that throws unless the
 * permission is held.
 */
package com.veldelia.hkang.ui.oil;

import static com.veldelia.hkang.Screens.drag;
import static com.veldelia.hkang.ui.oil.Fuel.locate;
import static com.veldelia.hkang.ui.oil.Fuel.tab;
import static com.veldelia.hkang.ui.oil.Fuel.tap;
import static com.veldelia.hkang.ui.oil.Fuel.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.bridador.base.AppConstant;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Nearby stations on the 加油 tab (a tall screen, so every row of a page is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AppRefuelFragmentTest {
    /**
     * Started in setUp after Fresh.app. last(path) gives the latest request to a path, and calls
     * is the full request list, which the refused-permission test reads from a mark taken before
     * opening the tab.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        backend = Backend.start();
    }

    /**
     * Collects each shown text with this id as a double, so distances and prices can be compared.
     * A text with nothing numeric left after stripping makes parseDouble throw, which fails the
     * test.
     */
    private static List<Double> numbers(View root, int id) {
        List<Double> out = new ArrayList<>();
        for (String s : texts(root, id)) {
            // "距离1.6km" / "距离800m" in km; "¥6.58/升/92#" as 6.58
            String n = s.replaceAll("^\\D+|/.*$|k?m$", "");
            // Only a plain metre reading is scaled: "距离800m" strips to 800 and divides by 1000 to
            // give 0.8, while a km reading or a price divides by 1.
            out.add(Double.parseDouble(n) / (s.endsWith("m") && !s.endsWith("km") ? 1000 : 1));
        }
        return out;
    }

    /**
     * Zero or one value passes. Equal neighbours pass, and a failure message shows the whole list.
     */
    private static void assertAscending(List<Double> values) {
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) <= values.get(i));
        }
    }

    /**
     * The first page asks with the fixed position, type 0, grade 92 and page 1, and shows ten rows
     * nearest first. Tapping 导航 opens a dialog of map apps, and picking one starts a VIEW intent
     * aimed at that app's package with the station's coordinates. The dialog is then dismissed.
     */
    @Test
    public void listsStationsNearestFirstAndNavigationHandsTheIntentToAMapApp() throws Exception {
        locate(true);
        AppMainActivity main = tab("13904000001");
        View screen = main.getWindow().getDecorView();

        Backend.Request asked = backend.last("app/oil/newlist_data");
        assertEquals("39.9906", asked.param("latitude"));
        assertEquals("116.3708", asked.param("longitude"));
        assertEquals("0", asked.param("type"));
        assertEquals("92", asked.param("oil_num"));
        assertEquals("1", asked.param("page"));
        assertEquals(10, texts(screen, R.id.mOilName).size());
        assertEquals("中国石化学院路加油站", texts(screen, R.id.mOilName).get(0));
        assertEquals("¥6.63/升/92#", texts(screen, R.id.mOilPrice).get(0));
        assertAscending(numbers(screen, R.id.mDistance));

        tap(screen, "导航");
        // The picker is the latest dialog, and its decor view is what tap searches for the app's
        // row.
        View maps = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(maps, "高德地图");
        Intent navigate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        assertEquals("androidamap://navi?sourceApplication=amap&lat=39.993700&lon=116.352800&dev=0&style=2", navigate.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Tapping the 离我最近 label switches the sort to 价格优先 and asks again with type 1. Picking 98#
     * from the grade dialog then asks again from page 1 and keeps type 1, so a grade change keeps
     * the sort and restarts paging.
     */
    @Test
    public void sortsByPriceAndFiltersByTheGradePicked() throws Exception {
        locate(true);
        AppMainActivity main = tab("13904000002");
        View screen = main.getWindow().getDecorView();

        tap(screen, "离我最近");
        assertEquals("价格优先", texts(screen, R.id.mType).get(0));
        assertEquals("1", backend.last("app/oil/newlist_data").param("type"));
        assertEquals("中化怀柔雁栖加油站", texts(screen, R.id.mOilName).get(0));
        assertAscending(numbers(screen, R.id.mOilPrice));

        tap(screen, "92#");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "98#");
        Backend.Request asked = backend.last("app/oil/newlist_data");
        assertEquals("98", asked.param("oil_num"));
        assertEquals("1", asked.param("type"));
        assertEquals("1", asked.param("page"));
        assertEquals("98#", texts(screen, R.id.mOilType).get(0));
        // Exactly three 98# rows come back, already in ascending price.
        assertEquals(List.of("¥7.99/升/98#", "¥8.02/升/98#", "¥8.05/升/98#"), texts(screen, R.id.mOilPrice));
    }

    /**
     * drag(refresh, -200) is the pull-up: it asks for page 2 and appends, taking the adapter from
     * 10 to 12 rows. drag(refresh, 200) pulls down and asks for page 1 again, and the rows are
     * replaced rather than appended, so the count returns to 10.
     */
    @Test
    public void loadsTheNextPageOnPullUpAndStartsAgainOnPullDown() throws Exception {
        locate(true);
        AppMainActivity main = tab("13904000003");
        View refresh = main.findViewById(R.id.mOilRefresh);
        RecyclerView list = main.findViewById(R.id.mRecycler);
        assertEquals(10, list.getAdapter().getItemCount());

        drag(refresh, -200);
        assertEquals("2", backend.last("app/oil/newlist_data").param("page"));
        assertEquals(12, list.getAdapter().getItemCount());
        // Index 11 is the last row from page 2. The tall screen set in @Config lets all twelve
        // rows lay out, so texts can reach it.
        assertEquals("中化怀柔雁栖加油站", texts(list, R.id.mOilName).get(11));

        drag(refresh, 200);
        assertEquals("1", backend.last("app/oil/newlist_data").param("page"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Android refuses the last fix to an app without the location permission; Robolectric does not. */
    @Implements(LocationManager.class)
    public static class GuardedLocationManager extends ShadowLocationManager {
        /**
         * Checks the application's permission state before delegating, and only the first entry of
         * AppConstant.GD_MAP_LOCATION is checked. With the permission, the fix simulated by
         * Fuel.locate comes back from the parent shadow.
         */
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(AppConstant.GD_MAP_LOCATION[0]) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("needs " + AppConstant.GD_MAP_LOCATION[0]);
            }
            return super.getLastKnownLocation(provider);
        }
    }

    /**
     * With the permission refused, opening the tab requests it with code 10001. A double denial
     * still loads where_data but never newlist_data and lists no rows. Ten rows show only after
     * the permissions are granted and the same request answers as granted.
     */
    @Test
    @Config(shadows = GuardedLocationManager.class)
    public void withTheLocationRefusedItAsksAgainAndListsNothingUntilAllowed() throws Exception {
        locate(false);
        // A mark in the call log, so the loop below checks only requests made from opening the tab
        // onward.
        int before = backend.calls.size();
        AppMainActivity main = tab("13904000004");
        assertEquals(10001, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;

        main.onRequestPermissionsResult(10001, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Fresh.settle();
        assertNotNull(backend.last("app/oil/where_data"));
        for (Backend.Request call : backend.calls.subList(before, backend.calls.size())) {
            assertNotEquals("app/oil/newlist_data", call.path);
        }
        assertTrue(texts(main.getWindow().getDecorView(), R.id.mOilName).isEmpty());

        // Granted in the shadow before the result arrives, because GuardedLocationManager reads
        // the application's permission state, not the result array passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.GD_MAP_LOCATION);
        main.onRequestPermissionsResult(10001, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Fresh.settle();
        assertEquals(10, texts(main.getWindow().getDecorView(), R.id.mOilName).size());
    }
}
