/*
 * Exercises the VIP card activation screen, reached from the card screen's mBtn1 or opened
 * directly. The number and password typed are sent with the login token to app/card/recharge, and
 * the answer appears as a dialog while the screen stays open. Empty fields are rejected in a
 * dialog before any request is recorded.
 */
package com.veldelia.hkang.ui.mine;

import static com.veldelia.hkang.Fresh.settle;
import static com.veldelia.hkang.VipSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.Screens;
import com.veldelia.hkang.ui.system.AppNewVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP card activation, which the card issuer's check (the stand-in) always refuses. */
@RunWith(RobolectricTestRunner.class)
public class AppActivateActivityTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    @Test
    public void aCardIsSentForActivationAndTheRefusalIsShownWithTheLevelKept() throws Exception {
        Backend backend = Backend.start();
        String token = Fresh.login("13902000041");
        AppNewVipActivity card = card();
        card.findViewById(R.id.mBtn1).performClick();
        AppActivateActivity activate = Screens.next(card, AppActivateActivity.class);
        settle();
        assertEquals("VIP卡号激活", text(activate.getWindow().getDecorView(), R.id.mTitleText));
        ((EditText) activate.findViewById(R.id.sCardNum)).setText("HK2026000123");
        ((EditText) activate.findViewById(R.id.sCardPwd)).setText("845120");
        activate.findViewById(R.id.sActivate).performClick();
        settle();

        Backend.Request sent = backend.last("app/card/recharge");
        assertEquals(token, sent.param("token"));
        assertEquals("HK2026000123", sent.param("card_number"));
        assertEquals("845120", sent.param("card_password"));
        // The refusal text is shown, and the member level read afterwards is still 1.
        assertEquals("卡号或卡密无效，激活失败", dialogText(R.id.sText));
        assertEquals(1, level());
        assertFalse(activate.isFinishing());
    }

    @Test
    public void anEmptyNumberOrPasswordIsCaughtBeforeAnythingIsSent() throws Exception {
        Backend backend = Backend.start();
        Fresh.login("13902000042");
        AppActivateActivity activate = open(AppActivateActivity.class);
        // Clearing the recorded calls after the screen opens means the final null check sees only
        // requests made by the activate taps.
        backend.calls.clear();
        activate.findViewById(R.id.sActivate).performClick();
        assertEquals("请输入卡号", dialogText(R.id.sText));
        ((EditText) activate.findViewById(R.id.sCardNum)).setText("HK2026000123");
        activate.findViewById(R.id.sActivate).performClick();
        // The number is checked first; once it is filled, the empty password is what the next tap
        // reports.
        assertEquals("请输入密码", dialogText(R.id.sText));
        // Settling before the check gives any queued request time to be recorded, so a null means
        // none was sent.
        settle();
        assertNull(backend.last("app/card/recharge"));
    }
}
