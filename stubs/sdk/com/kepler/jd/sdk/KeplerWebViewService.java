/* Stand-in for the JD Kepler SDK (com.kepler.jd, not served by any registry): only the members this app calls. */
package com.kepler.jd.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Opens a JD page: in the JD app when it is installed, otherwise in the browser. The action hears
 * only STATUS_ERROR, when nothing can show the page.
 */
public class KeplerWebViewService {
    public static final int STATUS_ERROR = 2;
    private static final String JD_PACKAGE = "com.jingdong.app.mall";

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        if (url == null || url.length() == 0) {
            action.onStatus(STATUS_ERROR, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent inJd = new Intent(intent).setPackage(JD_PACKAGE);
        try {
            if (inJd.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(inJd);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            action.onStatus(STATUS_ERROR, url);
        }
    }
}
