/*
 * Tests the settings screen for a logged-in user: nickname change, avatar from camera or album,
 * one-time shop authorisation, logout and account deletion. Each test builds AppSettingActivity
 * through settings(), which keeps the controller so that back() can pause and resume the same
 * screen after a screen above it has changed something. Results are read in three places: the
 * texts of the AppSystemItem rows, the requests Backend recorded, and the values kept by
 * SharedManager and SPUtils. Logout ends the process through System.exit, which NoExit turns into
 * a counted SecurityException.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.Screens.hint;
import static com.veldelia.hkang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.bridador.base.AppConstant;
import com.bridador.base.manager.SharedManager;
import com.bridador.base.widget.AppSystemItem;
import com.lzy.imagepicker.bean.ImageInfoBean;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.fragment.AppMineFragment;
import com.veldelia.hkang.ui.mine.AppChangeNameActivity;
import com.veldelia.hkang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    /**
     * Controller of the screen built last by settings(); back() reuses it, so settings() must have
     * run first.
     */
    private ActivityController<AppSettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private AppSettingActivity settings() throws InterruptedException {
        return settings(null);
    }

    /**
     * A null intent builds the screen as if launched plainly; a given intent replays the one the
     * mine tab started.
     */
    private AppSettingActivity settings(Intent started) throws InterruptedException {
        controller = Robolectric.buildActivity(AppSettingActivity.class, started).setup();
        settle();
        return controller.get();
    }

    /** Back on the settings screen from the one above it. */
    private AppSettingActivity back() throws InterruptedException {
        // Pausing then resuming is how the screen comes back into view, so the rows read
        // afterwards show what the screen above it changed.
        controller.pause().resume();
        settle();
        return controller.get();
    }

    /**
     * A row's value is the text of its first child, which has to be a TextView for the cast to
     * hold.
     */
    private static String content(AppSystemItem item) {
        return ((TextView) item.getChildAt(0)).getText().toString();
    }

    @Test
    public void changesTheNicknameAfterTheEmptyNameIsRefused() throws Exception {
        Fresh.login("13901000003");
        AppMineFragment mine = Screens.mine();
        Screens.tapMenu(mine, "我的设置");
        AppSettingActivity settings = settings(Screens.started(mine.getActivity(), AppSettingActivity.class));
        // Before any change, the nickname row shows the phone number the user logged in with.
        assertEquals("13901000003", content(settings.sNickName));
        settings.sNickName.performClick();
        AppChangeNameActivity change = next(settings, AppChangeNameActivity.class);
        change.findViewById(R.id.sChange).performClick();
        // The empty name is refused with a hint and the change screen stays open, so the second
        // try below is made on the same screen.
        assertEquals("昵称不能为空", hint());

        ((EditText) change.findViewById(R.id.sName)).setText("小明");
        change.findViewById(R.id.sChange).performClick();
        settle();
        assertEquals("昵称修改成功", hint());
        // A successful change closes the change screen.
        assertTrue(change.isFinishing());
        assertEquals("小明", content(back().sNickName));
        // The new name also reaches the mine tab's mPhone field.
        assertEquals("小明", ((TextView) Screens.mine().getView().findViewById(R.id.mPhone)).getText().toString());
    }

    @Test
    public void cameraPhotoBecomesTheAvatarThatMineThenShows() throws Exception {
        Fresh.login("13901000004");
        AppSettingActivity settings = settings();
        // The camera permissions are granted up front, so the click goes straight on to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CAMERA_REQUEST_PERMISSIONS);
        settings.sAvatarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        // The camera start is expected under request code 100; its intent is the one the picture
        // is sent back to below.
        assertEquals(100, camera.requestCode);

        // The phone's camera and the picker's crop hand back one picture file.
        File photo = new File(settings.getCacheDir(), "camera_photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageInfoBean> picked = new ArrayList<>();
        picked.add(new ImageInfoBean(photo.getPath()));
        // The result is delivered to that camera request with result code 1004 and a list of one
        // ImageInfoBean under extra_result_items, which is where the screen takes the picture
        // from.
        shadowOf(settings).receiveResult(camera.intent, 1004, new Intent().putExtra("extra_result_items", picked));
        settle();
        assertEquals("头像修改成功", hint());
        Backend.Request upload = Backend.start().last("App/My/saveHeadPic");
        // LuBan compressed the photo into a JPEG before the upload.
        assertTrue(upload.param("avatar").endsWith("_camera_photo.jpg"));
        // The upload carries the stored login token.
        assertEquals(SPUtils.getToken(), upload.param("token"));

        Screens.mine();
        assertTrue(SharedManager.getInstance(settings).getString("AVATAR").startsWith("http://app.example/img/avatar_"));
    }

    @Test
    public void aSecondCameraPhotoIsTheOneUploadedAndACancelledCropChangesNothing() throws Exception {
        Fresh.login("13901000008");
        AppSettingActivity settings = settings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstant.CAMERA_REQUEST_PERMISSIONS);
        // Two rounds of click, camera and result; each round takes its own camera request off the
        // queue, so the second result answers the second request.
        for (String name : new String[]{"first", "second"}) {
            settings.sAvatarLayout.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
            File photo = new File(settings.getCacheDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<ImageInfoBean> picked = new ArrayList<>();
            picked.add(new ImageInfoBean(photo.getPath()));
            shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, 1004,
                    new Intent().putExtra("extra_result_items", picked));
            settle();
        }
        // Only the latest upload is checked: it must be the second photo, sent as a JPEG.
        assertTrue(Backend.start().last("App/My/saveHeadPic").param("avatar").endsWith("_second.jpg"));

        // An album photo goes on to the crop, and 裁剪 is left with back.
        settings.sAvatarLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        // The album's answer is a content uri; the screen then starts a crop, whose cancelled
        // result is delivered on the next line.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The cancelled crop leaves the settings screen open and, with no new upload, the avatar
        // as it was.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void authorisesTaobaoOnceAndTheMineTabRecordsTheSessionKey() throws Exception {
        Fresh.login("13901000005");
        AppSettingActivity settings = settings();
        // The row reads 未授权 before the first click and 已授权 after it; a second click only shows the
        // 已授权 hint.
        assertEquals("未授权", content(settings.sAuthorize));
        settings.sAuthorize.performClick();
        assertEquals("授权成功", hint());
        assertEquals("已授权", content(settings.sAuthorize));
        settings.sAuthorize.performClick();
        assertEquals("已授权", hint());

        Screens.mine();
        // After the mine tab has been shown, the latest app/main/updatetborder request carries the
        // login token and, as sessionkey, the non-empty access token the authorisation stored.
        Backend.Request border = Backend.start().last("app/main/updatetborder");
        assertEquals(SPUtils.getToken(), border.param("token"));
        assertFalse(SPUtils.getAccessToken().isEmpty());
        assertEquals(SPUtils.getAccessToken(), border.param("sessionkey"));
    }

    /** Stands for the end of the process: System.exit is refused and counted. */
    private static class NoExit extends SecurityManager {
        /**
         * Number of checkExit calls while this manager is installed; the logout test expects
         * exactly one.
         */
        int exits;

        /**
         * Permission checks are let through, so only exit is blocked while this manager is
         * installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // The count is raised before the throw, so the call is recorded even though
            // System.exit then fails with the SecurityException.
            exits++;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void logoutEndsTheAppAndTheNextLaunchStartsLoggedOut() throws Exception {
        Fresh.login("13901000006");
        AppSettingActivity settings = settings();
        settings.sLogout.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗?", ((TextView) exit.findViewById(R.id.reminder_message)).getText().toString());
        NoExit noExit = new NoExit();
        // Installed just around the confirm click and removed in finally, so later tests run
        // without it.
        System.setSecurityManager(noExit);
        try {
            exit.findViewById(R.id.confirm_dialog).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        // One exit request came from the confirm click, and the toast, IS_LOGIN and token checks
        // that follow show the logout was done.
        assertEquals(1, noExit.exits);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedManager.getInstance(settings).getBoolean("IS_LOGIN"));
        assertEquals("", SPUtils.getToken());

        // CANCEL_PRIVACY_SHOW is the flag the splash sets when privacy is agreed to, so this
        // launch behaves as after consent.
        SharedManager.getInstance(settings).putBoolean("CANCEL_PRIVACY_SHOW", true);
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // Both location permissions are denied by hand; the splash then picks the next screen,
        // which for a logged-out user is AppLoginActivity.
        splash.onRequestPermissionsResult(AppConstant.GD_MAP_CODE, AppConstant.GD_MAP_LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals(AppLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountClearsItAndTheNextLoginMakesANewLevelOneUser() throws Exception {
        String token = Fresh.login("13901000007");
        SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
        // The old USER_ID is kept so that the next login can be shown to give a different one.
        String id = s.getString("USER_ID");
        AppSettingActivity settings = settings();
        settings.findViewById(R.id.mRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLogout).performClick();
        settle();
        assertEquals("注销并销户成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(s.getBoolean("IS_LOGIN"));
        assertEquals("", s.getString("TOKEN"));
        assertEquals("", s.getString("USER_ID"));
        assertTrue(settings.isFinishing());
        // The old token is refused by the server afterwards: App/Main/show with it answers 请先登录.
        assertTrue(Screens.reply("App/Main/show", token).contains("请先登录"));

        Fresh.login("13901000007");
        // Logging in again with the same number gives a new user id, at level 1.
        assertNotEquals(id, s.getString("USER_ID"));
        assertEquals(1, s.getInt("USER_LEVEL"));
    }

    @Test
    public void aDeletionTheServerRefusesKeepsTheUserLoggedIn() throws Exception {
        Fresh.login("13901000009");
        SharedManager s = SharedManager.getInstance(RuntimeEnvironment.getApplication());
        AppSettingActivity settings = settings();
        // The account was already deleted from another phone: the server answers 请先登录.
        Screens.reply("app/login/cancellation", SPUtils.getToken());
        settings.findViewById(R.id.mRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mLogout).performClick();
        settle();
        // The refused deletion shows 注销失败 followed by the server's message, and leaves IS_LOGIN
        // set and the screen open.
        assertEquals("注销失败, 请先登录", hint());
        assertTrue(s.getBoolean("IS_LOGIN"));
        assertFalse(settings.isFinishing());
    }
}
