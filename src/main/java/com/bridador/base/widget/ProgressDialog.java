/*
 * Wraps a Dialog with the ProgressDialog style around app_loading_layout, showing a message with
 * either a progress bar or a success or failure icon. onCreate() runs from both constructors, so
 * the view fields are ready before show(). setImg and setText can then update the content while
 * the dialog is up. isShow records isShowing() as read after show() and dismiss().
 */
package com.bridador.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridador.base.R;

@SuppressLint("Instantiatable")
public class ProgressDialog {
    private Context context;
    private Dialog dialog;
    private boolean isShow;
    private boolean cancelable = true;
    private String text;
    private int hintLogo;
    private TextView sText;
    private ImageView sImg;
    private ProgressBar sBar;
    private Handler mHandler;

    public boolean isShow() {
        return isShow;
    }

    public ProgressDialog(Context context) {
        this.context = context;
        onCreate();
    }

    /**
     * hintLogo picks the initial state through setImg: 0 shows the bar, 1 the success icon and 2
     * the failure icon. The one-argument constructor leaves it at 0, so that dialog starts with
     * the bar and null text.
     */
    public ProgressDialog(Context context, String text, int hintLogo) {
        this.context = context;
        this.text = text;
        this.hintLogo = hintLogo;
        onCreate();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    @SuppressLint("InflateParams")
    public void onCreate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.app_loading_layout, null);
        sBar = layout.findViewById(R.id.sBar);
        sText = layout.findViewById(R.id.sText);
        sImg = layout.findViewById(R.id.sImg);
        sText.setText(text);
        setImg(hintLogo);

        dialog = new Dialog(context, R.style.ProgressDialog);
        // The dialog starts non-cancelable, and only setCancelable() changes that later.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
    }

    /**
     * 0 load
     * 1 success
     * 2 fail
     */
    public void setImg(int hintLogo) {
        // Values other than 0, 1 or 2 leave the visibility as the layout declares it.
        switch (hintLogo) {
            case 0:
                sBar.setVisibility(View.VISIBLE);
                sImg.setVisibility(View.GONE);
                break;
            case 1:
                sBar.setVisibility(View.GONE);
                sImg.setVisibility(View.VISIBLE);
                sImg.setImageResource(R.drawable.icon_loading_success);
                break;
            case 2:
                sBar.setVisibility(View.GONE);
                sImg.setVisibility(View.VISIBLE);
                sImg.setImageResource(R.drawable.icon_loading_fail);
                break;
        }
    }

    public void show() {
        dialog.show();
        isShow = dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();
                isShow = dialog.isShowing();
            }
        }
    }

    /**
     * Updates the live TextView directly, so the change appears even while the dialog is showing.
     */
    public void setText(String text) {
        this.text = text;
        sText.setText(text);
    }

}
