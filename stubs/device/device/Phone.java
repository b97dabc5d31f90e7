/*
 * Phone stand-in: starts the app under Robolectric as Android would. It starts the backend stand-in
 * (stubs/server), launches the manifest's MAIN/LAUNCHER activity, then reads steps from standard
 * input, one a line:
 *   tap <text> | tap @<id> | tap @<id> <n> | hold <text> | type @<id> <text> | back | scroll @<id>
 *   | start <Activity> | link <url> | clip <text> | push <json> | shot <file.png>
 * After each step it lets the main looper and the network settle, follows started and finished
 * activities, and prints the foreground activity, the top dialog and popup window if they show,
 * each visible text as "@id: text" and each visible web view as "@id: url". Pages are not loaded:
 * a web view's new url is told to the screen's clients as a finished load and enters its back
 * history, and a step back in that history is told as a load of that page. `tap` reaches a popup
 * window first, then the dialog, then the activity; `tap @<id> <n>` taps the n-th item (from 1) of
 * the list, grid, pager or banner with that id where a finger lands on it, brought on screen
 * first; `hold` long-presses a text. `back` is the back key, pressed and released in the
 * foreground window (a focusable popup window closes on it). `scroll` swipes a list up until it
 * and its scrolling holders reach their end, then once more, so its refresh layout loads more.
 * `link` taps a link in the top page; `clip` copies text in another app and comes back; `push`
 * hands a Getui transparent message to the app's push service. The system's permission dialog is
 * answered with `tap 允许` or `tap 拒绝`; the phone's camera (`tap 拍照`) and album (`tap 选取`,
 * `tap 裁剪`) answer the app's requests, and `back` cancels them. An intent no app takes is printed
 * with its action and data. Two `back`s in a row are a double press: 0.3 s passes after the key.
 * It is run by main() (see README), so `mvn test` does not pick it up.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class Phone {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Android gives no fix to an app without the location permission; Robolectric alone would. */
    @Implements(LocationManager.class)
    public static class GuardedLocationManager extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            // Only the fine permission is checked. An app holding just coarse location is refused
            // here for every provider, where Android still lets it read the network provider.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("the location permission is refused");
            }
            return super.getLastKnownLocation(provider);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi", shadows = Phone.GuardedLocationManager.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        /** For each activity on the stack, the request code it was started for a result with, or -1. */
        private final List<Integer> requestCodes = new ArrayList<>();
        private Application app;
        private Toast lastToast;
        private int dialogsSeen;
        /** The system's permission dialog while it shows. */
        private ShadowActivity.PermissionsRequest asking;
        /** The url each web view was last told it loaded. */
        private final Map<WebView, String> loaded = new WeakHashMap<>();

        @Test
        public void run() throws Exception {
            backend.Backend.start();
            app = RuntimeEnvironment.getApplication();
            // The phone's network position fix, in Beijing near the backend's seeded stations.
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(39.9906);
            here.setLongitude(116.3708);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            shadowOf(locations).simulateLocation(here);
            // The phone's camera and album apps (Camera and Album below).
            ComponentName camera = new ComponentName("com.android.camera2", Camera.class.getName());
            IntentFilter shoot = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            shoot.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName album = new ComponentName("com.android.gallery3d", Album.class.getName());
            IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
            pick.addAction(Intent.ACTION_GET_CONTENT);
            pick.addAction(Album.CROP);
            pick.addCategory(Intent.CATEGORY_DEFAULT);
            pick.addDataType("image/*");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, shoot);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(album);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(album, pick);
            // Location is allowed all the time (AMap's location SDK asks for background location, which
            // the manifest declares), and the GPS gives the fixes that settle() makes once a second.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            app.startActivity(Objects.requireNonNull(launch, "the manifest has no MAIN/LAUNCHER activity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settleAndShow(3000);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    try {
                        step(line.split("\\s+", 2)[0], line.replaceFirst("^\\S+\\s*", ""));
                    } catch (Throwable e) {
                        report(e);
                    }
                    // a second back within this time is a double press (the main screen's 再点击一次)
                    settleAndShow(line.equals("back") ? 300 : 3000);
                }
            }
        }

        private void step(String cmd, String arg) throws Exception {
            if (asking != null) {
                boolean allow = arg.equals("允许");
                if (!allow && !arg.equals("拒绝") && !cmd.equals("back")) {
                    throw new IllegalStateException("the permission dialog shows: tap 允许 or tap 拒绝");
                }
                String[] perms = asking.requestedPermissions;
                int[] results = new int[perms.length];
                Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (allow) {
                    shadowOf(app).grantPermissions(perms);
                } else {
                    shadowOf(app).denyPermissions(perms);
                }
                int code = asking.requestCode;
                asking = null;
                top().onRequestPermissionsResult(code, perms, results);
            } else if (cmd.equals("tap")) {
                tap(arg);
            } else if (cmd.equals("type")) {
                EditText edit = (EditText) byId(arg.split(" ", 2)[0]);
                edit.requestFocus();
                edit.setText(arg.contains(" ") ? arg.substring(arg.indexOf(' ') + 1) : "");
            } else if (cmd.equals("hold")) {
                hold(find(arg));
            } else if (cmd.equals("back")) {
                if (popup() != null && popup().isFocusable()) {
                    popup().dismiss(); // a focusable popup window takes the key and closes on it
                } else if (top() != null) {
                    View window = (topDialog() != null ? topDialog().getWindow() : top().getWindow()).getDecorView();
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (cmd.equals("scroll")) {
                scroll(byId(arg));
            } else if (cmd.equals("start")) {
                // as `am start` would: the simple or full class name of a screen in the manifest
                String name = arg;
                for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    name = a.name.equals(arg) || a.name.endsWith("." + arg) ? a.name : name;
                }
                app.startActivity(new Intent().setClassName(app.getPackageName(), name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (cmd.equals("clip")) {
                // text copied in another app: the foreground screen is left, then come back to
                if (top() != null) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, arg));
                if (top() != null) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            } else if (cmd.equals("push")) {
                push(arg);
            } else if (cmd.equals("link")) {
                link(arg);
            } else if (cmd.equals("shot")) {
                shot(arg);
            } else {
                System.out.println("steps: tap <text> | tap @<id> | tap @<id> <n> | hold <text> | type @<id> <text> | back | scroll @<id> | start <Activity> | link <url> | clip <text> | push <json> | shot <file.png>");
            }
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /** The newest dialog showing over the foreground activity, or null. */
        private Dialog topDialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Context c = shown.get(i).getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (shown.get(i).isShowing() && (!(c instanceof Activity) || c == top())) {
                    return shown.get(i);
                }
            }
            return null;
        }

        /** The popup window showing over the foreground activity, or null (Robolectric adds no popup to the window manager). */
        private PopupWindow popup() {
            PopupWindow p = shadowOf(app).getLatestPopupWindow();
            Context c = p == null ? null : p.getContentView().getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            return p != null && p.isShowing() && c == top() ? p : null;
        }

        /** The windows a finger reaches: a popup window first, then the top dialog, then the activity. */
        private List<View> windows() {
            List<View> windows = new ArrayList<>();
            if (popup() != null) {
                windows.add(popup().getContentView().getRootView());
            }
            if (topDialog() != null) {
                windows.add(topDialog().getWindow().getDecorView());
            }
            if (top() != null) {
                windows.add(top().getWindow().getDecorView());
            }
            return windows;
        }

        /** The views of a kind (text views, web views) in a window that are VISIBLE all the way down from its root. */
        private static <T extends View> List<T> shown(View v, Class<T> kind, List<T> out) {
            if (v.getVisibility() == View.VISIBLE && kind.isInstance(v)) {
                out.add(kind.cast(v));
            } else if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    shown(((ViewGroup) v).getChildAt(i), kind, out);
                }
            }
            return out;
        }

        /** The first view with this id that is VISIBLE all the way down from its window's root (hidden tabs may hold the same id). */
        private View byId(String at) {
            int id = app.getResources().getIdentifier(at.substring(1), "id", app.getPackageName());
            for (View window : windows()) {
                for (ArrayDeque<View> in = new ArrayDeque<>(Arrays.asList(window)); id != 0 && !in.isEmpty(); ) {
                    View v = in.pop();
                    if (v.getVisibility() == View.VISIBLE && v.getId() == id) {
                        return v;
                    }
                    for (int i = v instanceof ViewGroup && v.getVisibility() == View.VISIBLE ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
                        in.push(((ViewGroup) v).getChildAt(i));
                    }
                }
            }
            throw new IllegalArgumentException("no view shown with id " + at);
        }

        /** The shown text view with this text (equal first, else containing it). */
        private TextView find(String text) {
            TextView v = null;
            for (int pass = 0; pass < 2 && v == null; pass++) {
                for (View window : windows()) {
                    for (TextView t : shown(window, TextView.class, new ArrayList<>())) {
                        String s = t.getText().toString();
                        v = v == null && (pass == 0 ? s.equals(text) : s.contains(text)) ? t : v;
                    }
                }
            }
            if (v == null) {
                throw new IllegalArgumentException("no text shown: " + text);
            }
            return v;
        }

        /** Taps a text: its link, else its nearest clickable holder; or a view or list item by id. */
        private void tap(String text) {
            String[] id = text.split(" +");
            View v = !text.startsWith("@") ? find(text) : id.length > 1 ? item(id[0], Integer.parseInt(id[1])) : byId(text);
            if (!text.startsWith("@") && ((TextView) v).getText() instanceof Spanned) {
                Spanned s = (Spanned) ((TextView) v).getText();
                int at = s.toString().indexOf(text);
                for (ClickableSpan link : s.getSpans(at, at + text.length(), ClickableSpan.class)) {
                    link.onClick(v);
                    return;
                }
            }
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (!p.isEnabled()) {
                    throw new IllegalStateException("not enabled: " + text);
                } else if (p.isClickable() || p.hasOnClickListeners()) {
                    p.performClick();
                    return;
                } else if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    int pos = list.getPositionForView(p);
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                    return;
                }
            }
            v.performClick();
        }

        /** A long press: the view's nearest long-clickable holder, else its row's item long click. */
        private void hold(View v) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                AdapterView<?> list = p.getParent() instanceof AdapterView ? (AdapterView<?>) p.getParent() : null;
                if (p.isLongClickable()) {
                    p.performLongClick();
                    return;
                } else if (list != null && list.getOnItemLongClickListener() != null) {
                    int pos = list.getPositionForView(p);
                    list.getOnItemLongClickListener().onItemLongClick(list, p, pos, list.getItemIdAtPosition(pos));
                    return;
                }
            }
            throw new IllegalStateException("nothing there takes a long press");
        }

        /**
         * Where a finger lands on the n-th item (from 1) of the list, grid, pager or banner with this
         * id (the first in that view): the item is scrolled to, or the pager turned to it, first.
         */
        private View item(String id, int n) {
            View list = byId(id);
            for (ArrayDeque<View> in = new ArrayDeque<>(); !(list instanceof AdapterView || list instanceof RecyclerView || list instanceof ViewPager); list = in.remove()) {
                for (int i = 0; list instanceof ViewGroup && i < ((ViewGroup) list).getChildCount(); i++) {
                    in.add(((ViewGroup) list).getChildAt(i));
                }
                if (in.isEmpty()) {
                    throw new IllegalArgumentException("no list, grid, pager or banner in " + id);
                }
            }
            AdapterView<?> a = list instanceof AdapterView ? (AdapterView<?>) list : null;
            RecyclerView r = list instanceof RecyclerView ? (RecyclerView) list : null;
            int count = a != null ? a.getCount() : r != null ? r.getAdapter().getItemCount() : ((ViewPager) list).getAdapter().getCount();
            if (n < 1 || n > count) {
                throw new IllegalArgumentException(id + " has " + count + " items");
            } else if (a == null && r == null) {
                ((ViewPager) list).setCurrentItem(n - 1, false);
            } else if (a != null && a.getChildAt(n - 1 - a.getFirstVisiblePosition()) == null) {
                a.setSelection(n - 1);
            } else if (r != null && r.getLayoutManager().findViewByPosition(n - 1) == null) {
                r.scrollToPosition(n - 1);
            }
            // lays the list out at once: a settle would let a banner play on
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View item = a != null ? a.getChildAt(n - 1 - a.getFirstVisiblePosition()) : r != null ? r.getLayoutManager().findViewByPosition(n - 1) : list;
            if (item == null || item.getWidth() == 0) {
                throw new IllegalStateException("item " + n + " of " + id + " is not laid out");
            }
            item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()));
            return under(item, item.getWidth() / 2f, item.getHeight() / 2f);
        }

        /** The innermost shown view at a point of a view (in its own coordinates), as a touch finds it. */
        private static View under(View v, float x, float y) {
            for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
                View c = ((ViewGroup) v).getChildAt(i);
                float cx = x + v.getScrollX() - c.getLeft();
                float cy = y + v.getScrollY() - c.getTop();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    return under(c, cx, cy);
                }
            }
            return v;
        }

        /**
         * Swipes up over a list as a finger does until neither it nor a holder of it can scroll
         * further down, once more there (a refresh layout takes it as a pull to load more), then on
         * to the new end if more rows came.
         */
        private void scroll(View list) throws InterruptedException {
            Rect r = new Rect();
            for (int swipe = 0, pulls = 0; swipe < 50; swipe++) {
                boolean end = true;
                for (View p = list; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    end &= !p.canScrollVertically(1);
                }
                if (end && pulls++ > 0) {
                    return;
                }
                // over the list's part on screen, or its holder's while it is below the fold; half a screen up
                for (View over = list; !over.getGlobalVisibleRect(r); over = (View) over.getParent()) {
                    continue;
                }
                float y = r.top + r.height() * 0.75f;
                float dy = Math.min(y, list.getRootView().getHeight() / 2f);
                long down = SystemClock.uptimeMillis();
                for (int i = 0; i <= 10; i++) {
                    int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                    MotionEvent e = MotionEvent.obtain(down, down + 20 * i, action, r.exactCenterX(), y - dy * i / 10, 0);
                    list.getRootView().dispatchTouchEvent(e);
                    e.recycle();
                }
                settle(3000);
            }
        }

        /** One Getui transparent message, handed to the app's push service as the SDK hands it. */
        private void push(String payload) throws Exception {
            for (ServiceInfo s : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                Class<?> c = Class.forName(s.name);
                if (GTIntentService.class.isAssignableFrom(c)) {
                    ServiceController<? extends GTIntentService> service = Robolectric.buildService(c.asSubclass(GTIntentService.class)).create();
                    // the stand-in message has no member: the app reads nothing of the payload
                    System.out.println("[push] " + c.getSimpleName() + " gets a transparent message: " + payload);
                    service.get().onReceiveMessageData(service.get(), new GTTransmitMessage());
                    service.destroy();
                }
            }
        }

        /** Opens a started activity over the foreground one (pausing and stopping that). */
        private void open(Intent intent) throws Exception {
            ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                asking = shadowOf(top()).getLastRequestedPermission();
                return;
            }
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r == null) {
                List<String> asked = new ArrayList<>(Arrays.asList(intent.getAction(), intent.getDataString(), intent.getType(),
                        intent.getComponent() == null ? null : intent.getComponent().flattenToShortString()));
                asked.removeIf(Objects::isNull);
                System.out.println("(no app on this phone takes " + TextUtils.join(" ", asked) + "; Android would stop the app if it is the app's own)");
                return;
            }
            ComponentName c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            if (top() != null) {
                stack.get(stack.size() - 1).pause().stop();
            }
            requestCodes.add(started != null && started.intent.filterEquals(intent) ? started.requestCode : -1);
            stack.add(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), new Intent(intent).setComponent(c)));
            stack.get(stack.size() - 1).setup();
        }

        /** Opens started activities, closes finished ones and returns to the one below; true if any. */
        private boolean follow() throws Exception {
            boolean moved = false;
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; moved = true) {
                open(i);
            }
            // Android runs the services the app starts: create each and hand it its intent.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; moved = true) {
                Class<? extends Service> service = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                // Each start builds a new instance with start id 1 that is never destroyed, unlike
                // Android, which reuses a running service and counts start ids up.
                Robolectric.buildService(service, i).create().startCommand(0, 1);
            }
            for (int k = stack.size() - 1; k >= 0; k--) {
                ActivityController<? extends Activity> ac = stack.get(k);
                if (ac.get().isFinishing()) {
                    boolean wasTop = k == stack.size() - 1;
                    (wasTop ? ac.pause().stop() : ac).destroy();
                    stack.remove(k);
                    int requestCode = requestCodes.remove(k);
                    moved = true;
                    if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                        stack.get(stack.size() - 1).restart();
                        if (requestCode >= 0) {
                            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                            result.setAccessible(true);
                            result.invoke(top(), requestCode, shadowOf(ac.get()).getResultCode(), shadowOf(ac.get()).getResultIntent());
                        }
                        stack.get(stack.size() - 1).resume();
                    }
                }
            }
            return moved;
        }

        /** True while threads of the HTTP client, RxJava, the backend stand-in or the app work. */
        private boolean networkBusy() {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                String n = t.getName();
                if (t != Thread.currentThread() && t.getState() == Thread.State.RUNNABLE
                        && (n.startsWith("Rx") || n.startsWith("OkHttp") || n.startsWith("pool-") || n.startsWith("Thread-") || n.startsWith("glide"))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Runs the main looper until it and the network have been quiet for 300 ms (at most 6 s).
         * Delayed tasks due within the budget of simulated time (a splash delay, a hint that closes
         * itself) run as their time comes, so a countdown moves on up to 3 s per step (0.3 s after
         * the back key).
         */
        private void settle(long budget) throws InterruptedException {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            long start = System.currentTimeMillis();
            long quiet = start;
            while (System.currentTimeMillis() - start < 6000) {
                boolean busy = false;
                gpsFix();
                try {
                    busy = !looper.isIdle();
                    looper.idle();
                    busy |= follow() | pages();
                } catch (Throwable e) {
                    report(e);
                }
                long next = looper.getNextScheduledTaskTime().toMillis();
                long wait = Math.max(0, next - SystemClock.uptimeMillis());
                if (busy || networkBusy()) {
                    quiet = System.currentTimeMillis();
                    Thread.sleep(busy ? 0 : 10);
                } else if (next > 0 && wait <= budget) {
                    budget -= wait;
                    looper.idleFor(Duration.ofMillis(wait));
                } else if (System.currentTimeMillis() - quiet >= 300) {
                    return;
                } else {
                    Thread.sleep(10);
                }
            }
        }

        private long lastFix;

        /** The phone's GPS chip: a fix at the phone's place once a second. */
        private void gpsFix() {
            if (System.currentTimeMillis() - lastFix >= 1000) {
                lastFix = System.currentTimeMillis();
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(39.9906);
                fix.setLongitude(116.3708);
                fix.setAccuracy(10);
                fix.setTime(lastFix);
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            }
        }

        private void settleAndShow(long budget) throws InterruptedException {
            settle(budget);
            System.out.println("[" + (top() == null ? "home screen" : top().getClass().getSimpleName()) + "]");
            if (top() != null) {
                print(top().getWindow().getDecorView());
            }
            if (topDialog() != null) {
                System.out.println("[dialog " + topDialog().getClass().getSimpleName() + "]");
                print(topDialog().getWindow().getDecorView());
            }
            if (popup() != null) {
                System.out.println("[popup " + popup().getClass().getSimpleName() + "]");
                print(popup().getContentView().getRootView());
            }
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog gone : shown.subList(Math.min(dialogsSeen, shown.size()), shown.size())) {
                if (!gone.isShowing()) {
                    System.out.println("[dialog " + gone.getClass().getSimpleName() + ", shown and closed]");
                    print(gone.getWindow().getDecorView());
                }
            }
            dialogsSeen = shown.size();
            if (asking != null) {
                System.out.println("[dialog 权限请求]\n  @-: " + TextUtils.join(", ", asking.requestedPermissions) + "\n  @-: 允许\n  @-: 拒绝");
            }
            if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
                lastToast = ShadowToast.getLatestToast();
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println();
        }

        /** Each visible text as "@id: text" (an empty field shows its hint in brackets), then each web view as "@id: url". */
        private void print(View window) {
            for (TextView t : shown(window, TextView.class, new ArrayList<>())) {
                String s = t.getText().length() == 0 && t instanceof EditText ? "(" + t.getHint() + ")" : t.getText().toString();
                if (!s.isEmpty()) {
                    System.out.println("  @" + name(t) + ": " + s.replace('\n', ' '));
                }
            }
            for (WebView w : shown(window, WebView.class, new ArrayList<>())) {
                // an X5 web view without its core shows its page in a system web view inside it
                View named = w.getParent() instanceof com.tencent.smtt.sdk.WebView ? (View) w.getParent() : w;
                System.out.println("  @" + name(named) + ": " + w.getUrl());
            }
        }

        private static String name(View v) {
            try {
                return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException unnamed) {
                return "-"; // an id made at run time has no name
            }
        }

        /**
         * Robolectric loads no page: each new url a visible web view of the top screen loaded, or
         * stepped back to in its history, is told to the screen's own clients as Android tells a
         * finished load; a new one enters the back history. True if any.
         */
        private boolean pages() {
            boolean told = false;
            for (WebView w : top() == null ? new ArrayList<WebView>() : shown(top().getWindow().getDecorView(), WebView.class, new ArrayList<>())) {
                String url = w.getUrl();
                if (url != null && !url.equals(loaded.put(w, url))) {
                    told = true;
                    WebHistoryItem now = w.copyBackForwardList().getCurrentItem();
                    if (now == null || !url.equals(now.getUrl())) {
                        shadowOf(w).pushEntryToHistory(url);
                    }
                    WebViewClient client = shadowOf(w).getWebViewClient();
                    WebChromeClient chrome = shadowOf(w).getWebChromeClient();
                    if (client != null) {
                        client.onPageStarted(w, url, null);
                    }
                    if (chrome != null) {
                        chrome.onProgressChanged(w, 100);
                    }
                    if (client != null) {
                        client.onPageFinished(w, url);
                    }
                }
            }
            return told;
        }

        /** A link the user taps in the top screen's page: the page's client may take it, else the web view loads it. */
        private void link(String url) {
            List<WebView> pages = shown(top().getWindow().getDecorView(), WebView.class, new ArrayList<>());
            if (pages.isEmpty()) {
                throw new IllegalStateException("no web page shows");
            }
            WebView w = pages.get(0);
            WebResourceRequest tap = new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return true;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return new HashMap<>();
                }
            };
            WebViewClient client = shadowOf(w).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(w, tap)) {
                // With no client set, Android hands a tapped link to another app through the
                // activity manager; here the web view loads it.
                w.loadUrl(url);
            }
        }

        /**
         * Draws the activity's window, then the dialog's over it, as the screen shows them; not a
         * popup window, whose place on the screen Robolectric does not keep.
         */
        private void shot(String file) throws Exception {
            Bitmap bitmap = Bitmap.createBitmap(app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (int i = windows().size() - 1; i >= (popup() != null ? 1 : 0); i--) {
                View window = windows().get(i);
                boolean dialog = topDialog() != null && window == topDialog().getWindow().getDecorView();
                WindowManager.LayoutParams lp = dialog ? topDialog().getWindow().getAttributes() : new WindowManager.LayoutParams();
                int w = canvas.getWidth();
                int h = canvas.getHeight();
                window.measure(View.MeasureSpec.makeMeasureSpec(w, lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                int gravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                int y = gravity == Gravity.TOP ? 0 : gravity == Gravity.BOTTOM ? h - window.getMeasuredHeight() : (h - window.getMeasuredHeight()) / 2;
                canvas.save();
                if (dialog && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                }
                // Only vertical gravity is honoured here. A window is always centred across and
                // its x and y offsets are ignored, unlike Android, which places it by both.
                canvas.translate((w - window.getMeasuredWidth()) / 2f, y);
                window.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + file + ")");
        }

        static void report(Throwable e) {
            e = e instanceof InvocationTargetException ? e.getCause() : e;
            System.out.println("error: " + e + (e.getStackTrace().length > 0 ? " at " + e.getStackTrace()[0] : ""));
        }
    }

    /** The phone's camera app: `tap 拍照` takes a photo for the app, `back` cancels. */
    public static class Camera extends Activity {
        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            TextView button = new TextView(this);
            button.setText(label());
            button.setOnClickListener(v -> {
                try {
                    setResult(RESULT_OK, answer());
                } catch (Exception e) {
                    Run.report(e);
                }
                finish();
            });
            setContentView(button);
        }

        String label() {
            return "拍照";
        }

        /** Writes the photo to the EXTRA_OUTPUT uri, or hands a small one back as the result's "data". */
        Intent answer() throws Exception {
            Uri out = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) {
                System.out.println("[camera] a 160x120 photo as the result's data");
                return new Intent().putExtra("data", photo(160, 120));
            }
            keep(this, out, photo(640, 480));
            System.out.println("[camera] a 640x480 photo written to " + out);
            return null;
        }

        static Bitmap photo(int w, int h) {
            Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(90, 160, 220));
            return photo;
        }

        /**
         * Stores a picture at a uri: a file or a provider's uri through the resolver; the media
         * store, which has no provider here, keeps it for reading at that uri.
         */
        static void keep(Context context, Uri uri, Bitmap picture) throws IOException {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            ContentResolver resolver = context.getContentResolver();
            if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                shadowOf(resolver).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            } else {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    png.writeTo(out);
                }
            }
        }
    }

    /** The phone's album app: `tap 选取` picks a photo from it (`tap 裁剪` crops one), `back` cancels. */
    public static class Album extends Camera {
        static final String CROP = "com.android.camera.action.CROP";

        @Override
        String label() {
            return CROP.equals(getIntent().getAction()) ? "裁剪" : "选取";
        }

        @Override
        Intent answer() throws Exception {
            if (CROP.equals(getIntent().getAction())) {
                Bitmap src = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()));
                int side = Math.min(src.getWidth(), src.getHeight());
                Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
                Bitmap out = Bitmap.createScaledBitmap(square, getIntent().getIntExtra("outputX", side), getIntent().getIntExtra("outputY", side), true);
                System.out.println("[album] " + getIntent().getData() + " cropped to " + out.getWidth() + "x" + out.getHeight() + " as the result's data");
                return new Intent().putExtra("data", out);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_0001.png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            Uri picked = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            keep(this, picked, photo(640, 480));
            System.out.println("[album] picked a 640x480 photo: " + picked);
            return new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
