package com.veldelia.hkang.ui.doctor;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.system.AppMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** What a user and the phone do on the doctor screens. */
class Steps {
    /** The screen the app started last from this one, built as Android would build it. */
    static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> screen) throws InterruptedException {
        // Takes the intent off the queue of started screens, so a second call for the same start
        // finds nothing or the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent gives the new screen the same extras the app put in.
        // setup() runs create, start and resume.
        ActivityController<T> next = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return next;
    }

    /**
     * For tests that only need the screen itself and no lifecycle control.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return nextScreen(from, screen).get();
    }

    /** The main screen, as the app opens it after login. */
    static AppMainActivity main() throws InterruptedException {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Login, then 我的 → the menu entry; the screen it opens. */
    static <T extends Activity> ActivityController<T> fromMine(String phone, String entry, Class<T> screen) throws Exception {
        Fresh.login(phone);
        AppMainActivity main = main();
        main.findViewById(R.id.sMine).performClick();
        settle();
        // Searches the whole window rather than one view, so the entry is found wherever the menu
        // puts it.
        tap(main.getWindow().getDecorView(), entry);
        return nextScreen(main, screen);
    }

    /** Taps the view showing exactly this text, or the nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs until a view has a click listener or the parent is no longer a View. If no view
        // on the way has a listener, the topmost view gets the click and nothing happens.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View root, String text) {
        // Depth-first: the first match in child order wins. Only an exact, whole-text match
        // counts, and only if it is on screen, so hidden copies of the same text are passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts of one view id in every row the list shows. */
    static List<String> texts(RecyclerView list, int id) {
        // Lays the list out first, because rows that were never laid out have no view holder.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Null for a row that did not fit in the laid-out height. The list keeps a null in its
            // place, so index i is still adapter position i.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView t = row == null ? null : row.itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        // Throws NullPointerException if this position has no laid-out row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out tall enough to hold every row, as a scrolled screen would show them. */
    private static void layout(RecyclerView list) {
        // A fixed 1080 x 20000 px box. With 200 px rows, up to 100 rows are bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The phone has a camera app and an album, and lets the app use them. */
    static void phoneHasCameraAndAlbum() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Makes a query for ACTION_IMAGE_CAPTURE resolve to an activity. Without it, the phone
        // looks like it has no camera app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Granted up front, so permission checks for these come back granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera app takes a picture into the Uri the app gave it and answers OK. */
    static void takePicture(Activity screen) throws Exception {
        // A NullPointerException, not an assertion failure, if the screen started nothing for a
        // result.
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The picture is stored at the Uri the app chose. The result intent below is null, so the
        // app can only read the photo from that Uri.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(out, 0x2196F3);
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        settle();
    }

    /** The album hands back the picture the user picked. */
    static void pickPicture(Activity screen) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // nanoTime makes the Uri new for each pick, so one pick never finds another's picture.
        Uri picked = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        picture(picked, 0xFF9800);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /** A small PNG of one colour stored at a content Uri. */
    private static void picture(Uri at, int rgb) throws Exception {
        // The camera and the album pass different colours, so the two sources give different
        // pictures.
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = png.toByteArray();
        // Each read gets a fresh stream over the same bytes, so the app may open the Uri more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(at, () -> new ByteArrayInputStream(bytes));
    }
}
