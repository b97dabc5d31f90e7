/*
 * Checks how the main screen reacts to text already on the clipboard when it comes up. A long
 * product title is offered in a SystemImageDialog whose 去搜索 button opens AppListActivity with that
 * title as the search keyword, while a short text gets no dialog. resumeWithClip puts the text on
 * the clipboard before the activity is built, so it is there at setup, and returns the offer
 * dialog or null.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.ShopSteps.follow;
import static com.veldelia.hkang.ShopSteps.tap;
import static com.veldelia.hkang.ShopSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import backend.Backend;

import com.bridador.base.widget.SystemImageDialog;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityClipTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static Dialog resumeWithClip(String text) throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        Robolectric.buildActivity(AppMainActivity.class).setup();
        settle();
        Dialog offer = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last SystemImageDialog that is still showing, so a dialog that was shown
            // earlier and then dismissed is never returned; null when none matched.
            offer = d instanceof SystemImageDialog && d.isShowing() ? d : offer;
        }
        return offer;
    }

    @Test
    public void copiedTextIsOfferedOnResumeAndSearched() throws Exception {
        Fresh.login("13905000041");
        Dialog offer = resumeWithClip("纯棉短袖T恤女2024夏季新款宽松百搭上衣");
        assertTrue(texts(offer.getWindow().getDecorView()).contains("纯棉短袖T恤女2024夏季新款宽松百搭上衣"));
        tap(offer.getWindow().getDecorView(), "去搜索");
        AppListActivity list = follow(AppListActivity.class);
        // The keyword reaches the server on App/spend/translate, and the list shows the one title
        // the backend answers with.
        assertEquals("纯棉短袖T恤女2024夏季新款宽松百搭上衣", Backend.start().last("App/spend/translate").param("keyword"));
        assertEquals(Arrays.asList("纯棉短袖T恤女2024夏季新款宽松百搭上衣"), texts(list.findViewById(R.id.mRecycler), R.id.title));
    }

    @Test
    public void shortCopiedTextIsNotOffered() throws Exception {
        Backend.start();
        // A clip as short as "T恤" gets no offer, so resumeWithClip returns null; no user is logged
        // in here.
        assertNull(resumeWithClip("T恤"));
    }
}
