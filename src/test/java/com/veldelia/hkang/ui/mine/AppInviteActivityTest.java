/*
 * Tests the invite features under 我的: the poster screen, the list of invited users, and sharing a
 * poster. The poster's QR bitmap is decoded with ZXing to check that it encodes the register link
 * with the user's own id. Sharing to WeChat saves the poster to the app's pictures folder, after
 * which the WeChat SDK reports that no client is installed.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.Screens.next;
import static com.veldelia.hkang.Screens.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridador.base.manager.SharedManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.fragment.AppMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppInviteActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static String title(AppMarketActivity market) {
        return ((TextView) market.findViewById(R.id.mTitleText)).getText().toString();
    }

    /** 我的推广码 of 我的, for a phone that logs in first. */
    private static AppInviteActivity poster(String phone) throws Exception {
        Fresh.login(phone);
        AppMineFragment mine = Screens.mine();
        tapMenu(mine, "我的推广码");
        AppInviteActivity invite = next(mine.getActivity(), AppInviteActivity.class);
        settle();
        return invite;
    }

    @Test
    public void posterCarriesTheUsersOwnInviteQrAndSharingFindsNoWeChat() throws Exception {
        AppInviteActivity invite = poster("13901000010");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, invite.recycle.getAdapter().getItemCount());

        RecyclerView.ViewHolder card = invite.recycle.findViewHolderForAdapterPosition(0);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.itemView.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the form RGBLuminanceSource
        // takes. HybridBinarizer turns that into the black-and-white matrix QRCodeReader decodes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded link is the register URL with code HK followed by the stored USER_ID, so
        // each user's poster carries their own code.
        assertEquals("http://hksh.example/app/mobile/register?code=HK" + SharedManager.getInstance(invite).getString("USER_ID"), code);

        invite.tvShare.performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.wechat).performClick();
        // The poster is saved, then the WeChat SDK finds no WeChat app on the phone.
        File[] saved = invite.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file, named with the invite_ prefix, is saved before the missing-WeChat
        // toast.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("invite_"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teamListsTheInvitedUsersElseStaysEmpty() throws Exception {
        Fresh.login("13901000012");
        AppMineFragment mine = Screens.mine();
        tapMenu(mine, "我的邀请");
        AppMarketActivity empty = next(mine.getActivity(), AppMarketActivity.class);
        settle();
        // A user with no invitees gets a title of 0人 and no adapter at all, rather than an empty
        // one.
        assertEquals("我的市场：0人", title(empty));
        assertNull(empty.mRecycler.getAdapter());

        // Logs in again as another phone in the same test. This one has two invitees, the first
        // shown with its middle digits masked and its own count of one invite.
        Fresh.login("13700000001");
        mine = Screens.mine();
        tapMenu(mine, "我的邀请");
        AppMarketActivity market = next(mine.getActivity(), AppMarketActivity.class);
        settle();
        assertEquals("我的市场：2人", title(market));
        assertEquals(2, market.mRecycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = market.mRecycler.findViewHolderForAdapterPosition(0);
        assertEquals("139****0011", ((TextView) first.itemView.findViewById(R.id.sNickName)).getText().toString());
        assertEquals("成功邀请1人", ((TextView) first.itemView.findViewById(R.id.sCount)).getText().toString());
    }

    @Test
    public void sharingACardScrolledOffScreenDoesNotStopTheApp() throws Exception {
        AppInviteActivity invite = poster("13901000013");
        // Tapping the third card selects it. Scrolling back to the top then leaves no view holder
        // for it, as the null check confirms.
        invite.recycle.scrollToPosition(2);
        settle();
        invite.recycle.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sItem).performClick();
        invite.recycle.scrollToPosition(0);
        settle();
        assertNull(invite.recycle.findViewHolderForAdapterPosition(2));

        // Sharing with the selected card off screen still reaches the WeChat check for both
        // targets and ends in the toast, not a crash.
        invite.tvShare.performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.wechat).performClick();
        share.getContentView().findViewById(R.id.wxcircle).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
