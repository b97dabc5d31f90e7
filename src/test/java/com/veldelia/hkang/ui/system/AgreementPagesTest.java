/*
 * Checks that each entry point to the user agreement and privacy pages opens the expected screen:
 * the clickable spans in the splash dialog, the two links on the login screen and the two rows in
 * settings. The helpers read the title bar, the tvs text view and the web view's last loaded url.
 * Screens.next opens whichever activity the last tap started.
 */
package com.veldelia.hkang.ui.system;

import static com.veldelia.hkang.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;

import com.veldelia.hkang.Fresh;
import com.veldelia.hkang.R;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    @Before
    public void setUp() throws Exception {
        Fresh.app();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.mTitleText)).getText().toString();
    }

    private static String text(Activity page) {
        return ((TextView) page.findViewById(R.id.tvs)).getText().toString();
    }

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.sWeb)).getLastLoadedUrl();
    }

    @Test
    public void splashLoginAndSettingsOpenTheAgreementAndPrivacyPages() throws Exception {
        Backend.start();
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.reminder_message);
        Spanned spans = (Spanned) message.getText();
        // Each span is clicked in turn, and the span's own text decides which screen must open.
        // 《用户协议》 must start AppPrivacyActivity loading its page in a visible web view. Any other
        // span must start AppProtocolActivity showing the privacy text.
        for (ClickableSpan span : spans.getSpans(0, spans.length(), ClickableSpan.class)) {
            span.onClick(message);
            if (spans.subSequence(spans.getSpanStart(span), spans.getSpanEnd(span)).toString().equals("《用户协议》")) {
                AppPrivacyActivity agreement = next(splash, AppPrivacyActivity.class);
                assertEquals("用户协议", title(agreement));
                assertEquals(View.VISIBLE, agreement.findViewById(R.id.sWeb).getVisibility());
                assertEquals("http://agreement.example/lmxy.html", url(agreement));
            } else {
                AppProtocolActivity privacy = next(splash, AppProtocolActivity.class);
                assertEquals("隐私政策", title(privacy));
                assertEquals(privacy.getString(R.string.app3_privacy_text), text(privacy));
            }
        }

        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        login.findViewById(R.id.sPrivacy).performClick();
        AppSystemWebActivity web = next(login, AppSystemWebActivity.class);
        assertEquals("隐私政策", title(web));
        assertEquals("http://app.example/lmxy.html", url(web));
        // The page gets no location when it asks: nothing on it needs one, and no one was asked.
        boolean[] allowed = {true};
        shadowOf((WebView) web.findViewById(R.id.sWeb)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt("http://app.example", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
        login.findViewById(R.id.sPrivacy1).performClick();
        // sPrivacy1 on login opens AppPrivacyActivity, which shows the protocol text.
        assertEquals(login.getString(R.string.app3_protocol_text), text(next(login, AppPrivacyActivity.class)));

        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        // The settings rows are reached as fields of the activity rather than looked up by id.
        settings.sPrivacy.performClick();
        assertEquals(settings.getString(R.string.app3_privacy_text), text(next(settings, AppProtocolActivity.class)));
        settings.sPrivacy1.performClick();
        AppPrivacyActivity agreement = next(settings, AppPrivacyActivity.class);
        assertEquals("用户协议", title(agreement));
        assertEquals(settings.getString(R.string.app3_protocol_text), text(agreement));
    }
}
