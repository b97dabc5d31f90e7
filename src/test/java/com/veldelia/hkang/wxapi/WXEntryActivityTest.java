package com.veldelia.hkang.wxapi;

import static com.veldelia.hkang.Fresh.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.Backend;

import com.bridador.base.manager.SharedManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.veldelia.hkang.Fresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat hands share and sign-in results to WXEntryActivity. */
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
        Intent started = WeChat.callBack(app, "WXEntryActivity", resp);
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
    }

    @Test
    public void aShareResultClosesTheScreen() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(result(shared).isFinishing());

        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(result(cancelled).isFinishing());

        // Any other code (here: refused) keeps it open, as the code says.
        SendMessageToWX.Resp refused = new SendMessageToWX.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        assertFalse(result(refused).isFinishing());
    }

    @Test
    public void aSignInResultStopsAtWeChatsOwnServer() throws Exception {
        Backend backend = Backend.start();
        int calls = backend.calls.size();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-code-1";
        WXEntryActivity entry = result(auth);
        settle();
        // The code goes to api.weixin.qq.com, which is not served here: the call fails, the failure
        // is only logged, and the screen has already closed. No token is stored, no page opens.
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", SharedManager.getInstance(app).getString("TOKEN"));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(calls, backend.calls.size());
    }
}
