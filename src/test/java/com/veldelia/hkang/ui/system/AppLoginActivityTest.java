/*
 * Tests the phone and SMS-code login screen. One test walks through an empty phone, a malformed
 * phone, a sent code, a wrong code and then the issued code. It then checks the stored token and
 * level and that the main screen was started. The other test checks that a hint dialog still
 * showing closes when the screen is destroyed. Hints are read from the latest dialog's sText view,
 * and the issued code is read back with Routes.lastCode.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Routes;

import com.bridador.base.manager.SharedManager;
import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sText)).getText().toString();
    }

    @Test
    public void logsInWithPhoneAndSmsCodeAfterAnEmptyFieldMistake() throws Exception {
        Backend.start();
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.sMobile);
        EditText code = login.findViewById(R.id.sVerify);

        login.findViewById(R.id.mSelect).performClick();
        login.findViewById(R.id.sLogin).performClick();
        assertEquals("手机号不能为空", hint());
        phone.setText("1380000");
        login.findViewById(R.id.mSendVerify).performClick();
        assertEquals("手机号不合法", hint());

        phone.setText("13800001234");
        login.findViewById(R.id.mSendVerify).performClick();
        settle();
        assertEquals("发送成功", hint());
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // and 000000 otherwise.
        code.setText("000000".equals(Routes.lastCode("13800001234")) ? "111111" : "000000");
        login.findViewById(R.id.sLogin).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves the screen in place and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        code.setText(Routes.lastCode("13800001234"));
        login.findViewById(R.id.sLogin).performClick();
        settle();

        SharedManager s = SharedManager.getInstance(login);
        assertFalse(s.getString("TOKEN").isEmpty());
        assertEquals(1, s.getInt("USER_LEVEL"));
        // The issued code is cleared once it has been used to log in.
        assertNull(Routes.lastCode("13800001234"));
        assertEquals(AppMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHintStillShowingWhenTheScreenIsLeftCloses() throws Exception {
        // The hint comes from the empty-phone check, so no backend is started. Pausing, stopping
        // and destroying the screen must dismiss the dialog.
        ActivityController<AppLoginActivity> login = Robolectric.buildActivity(AppLoginActivity.class).setup();
        login.get().findViewById(R.id.mSelect).performClick();
        login.get().findViewById(R.id.sLogin).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        login.pause().stop().destroy();
        assertFalse(hint.isShowing());
    }
}
