/*
 * Reacts to three broadcast actions. Either of the two pay actions shows a dialog whose single
 * button only dismisses it, and the scenic action closes the activity the receiver was given as
 * its context.
 */
package com.veldelia.hkang.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bridador.base.widget.SystemDialog;

public class MReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            // Both pay actions fall through to the same dialog.
            case "com.veldelia.android.WX_PAY_RECEIVER":
            case "com.veldelia.android.WX_PAYMENT_RECEIVER":
                new SystemDialog.Builder(context)
                        .setMessage("\u606d\u559c\u60a8, \u5145\u503c\u6210\u529f!")
                        .setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            // For this action the context must be an Activity, because it is cast and finished; a
            // receiver registered with any other kind of context throws ClassCastException here.
            case "com.veldelia.android.WX_PAY_SCENIC":
                ((Activity) context).finish();
                break;
        }
    }
}
