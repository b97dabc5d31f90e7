package com.veldelia.hkang.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.veldelia.hkang.Fresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat hands share results to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Fresh.app();
        app = RuntimeEnvironment.getApplication();
    }

    /** Sends a result the way WeChat calls an app back and opens the screen it started. */
    private WXEntryActivity result(BaseResp resp) {
        // The result goes through the SDK's channel, so the screen reads it as one from WeChat.
        Intent started = WeChat.callBack(app, "WXEntryActivity", resp);
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
    }

    @Test
    public void aShareResultClosesTheScreen() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A share and a user cancel both close the screen.
        assertTrue(result(shared).isFinishing());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(result(cancelled).isFinishing());

        // Any other code (here: refused) keeps it open, as the code says.
        SendMessageToWX.Resp refused = new SendMessageToWX.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertFalse(result(refused).isFinishing());
    }
}
