/*
 * Wraps a plain Dialog with the ProgressDialog style around ui_hint_dialog_layout, which shows one
 * line of text. The dialog is built eagerly by onCreate() from both constructors. Because of that,
 * setText and setCancelable act on views that already exist. isShow mirrors isShowing() only as
 * sampled after show() or dismiss().
 */
package com.bridador.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.base.R;

public class HintDialog {
    private Context context;
    private Dialog dialog;
    private boolean isShow;
    private String text;
    private TextView sText;

    public boolean isShow() {
        return isShow;
    }

    public HintDialog(Context context) {
        this.context = context;
        onCreate();
    }

    /**
     * With the one-argument constructor, text stays null, and sText.setText(null) leaves the
     * TextView empty.
     */
    public HintDialog(Context context, String text) {
        this.context = context;
        this.text = text;
        onCreate();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    @SuppressLint("InflateParams")
    public void onCreate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.ui_hint_dialog_layout, null);
        sText = layout.findViewById(R.id.sText);
        sText.setText(text);

        dialog = new Dialog(context, R.style.ProgressDialog);
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
        // Reads the state back from the Dialog rather than assuming it is now true.
        isShow = dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();
                isShow = dialog.isShowing();
                dialog = null;
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        sText.setText(text);
    }

}
