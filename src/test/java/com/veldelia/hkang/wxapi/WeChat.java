/*
 * callBack builds the arguments that WeChat's app sends when it calls an app back. It targets the
 * named entry activity in the app's wxapi package, adds the SDK's message token to the bundle, and
 * writes the response into the same bundle. MMessageActV2.send starts that activity, and the
 * intent Robolectric recorded is returned for the test to build the activity from.
 */
package com.veldelia.hkang.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** What WeChat does with a result: it starts the app's wxapi entry through the SDK's own channel. */
class WeChat {
    static Intent callBack(Application app, String entry, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.bundle = new Bundle();
        // The entry activity's SDK handler reads this token from the same bundle as the response.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        resp.toBundle(args.bundle);
        // A false return here would mean send started nothing, so the next started intent would
        // not be this callback.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }
}
