/*
 * Builds a confirm dialog whose layout and visible panel are chosen by the constructor: option
 * picks the layout and type picks which of two button panels shows. Text setters called before the
 * dialog is shown store their values, and initData copies them into the views during onCreate.
 * setTitle also writes straight to the view once it exists, while setTitle3 only works after
 * creation. Button clicks go to the yes and no listeners, and only the second panel's OK button
 * also dismisses the dialog.
 */
package com.veldelia.hkang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldelia.hkang.R;

public class SelfDialog2 extends Dialog {

    public static int LOGIN = 2;
    public static int LOGOUT = 0;
    public static int TEL = 1;
    private String content2;
    private TextView dialog_msg2;
    private TextView no;
    private onNoOnclickListener noOnclickListener;
    private LinearLayout set_dialog;
    private LinearLayout set_dialog2;
    private TextView tel;
    private String telMsg;
    private String title2;
    private String titleStr;
    private TextView titleTv;
    private TextView tvTitle2;
    private TextView yes;
    private TextView yes2;
    private onYesOnclickListener yesOnclickListener;
    /**
     * Defaults to 0. onCreate maps 0 to the dialog2 layout and 1 to dialog_tel.
     */
    int option = 0;
    /**
     * "0" shows set_dialog and "1" shows set_dialog2; initView reads this value.
     */
    String type = "0";

    public SelfDialog2(Context context) {
        super(context, R.style.MyDialog);
    }

    public SelfDialog2(Context context, int option) {
        super(context, R.style.MyDialog);
        this.option = option;
    }

    public SelfDialog2(Context context, String type) {
        super(context, R.style.MyDialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set first, because initView looks up every view in it and initData
        // and initEvent then use those views.
        switch (this.option) {
            case 0:
                setContentView(R.layout.dialog2);
                break;
            case 1:
                setContentView(R.layout.dialog_tel);
                break;
        }
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    private void initEvent() {
        // The yes and no buttons only notify their listeners and leave dismissal to them. With a
        // null listener, a click does nothing.
        this.yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SelfDialog2.this.yesOnclickListener != null) {
                    SelfDialog2.this.yesOnclickListener.onYesClick();
                }
            }
        });
        this.no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SelfDialog2.this.noOnclickListener != null) {
                    SelfDialog2.this.noOnclickListener.onNoClick();
                }
            }
        });
        this.yes2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SelfDialog2.this.yesOnclickListener != null) {
                    SelfDialog2.this.yesOnclickListener.onYesClick();
                }
                // Dismisses the dialog even when no yes listener is set.
                SelfDialog2.this.dismiss();
            }
        });
    }

    public void initData() {
        // titleStr is only checked for null, so a title set through setTitle before onCreate
        // reaches the view here.
        if (this.titleStr != null) {
            this.titleTv.setText(this.titleStr);
        }
        // Empty content2 and empty title2 leave the layout's own text, while an empty titleStr
        // still overwrites it.
        if (!TextUtils.isEmpty(this.content2)) {
            this.dialog_msg2.setText(this.content2);
        }
        if (!TextUtils.isEmpty(this.title2)) {
            this.tvTitle2.setText(this.title2);
        }
    }

    private void initView() {
        this.yes = ((TextView) findViewById(R.id.dialog_OK));
        this.no = ((TextView) findViewById(R.id.dialog_NO));
        this.titleTv = ((TextView) findViewById(R.id.dialog_msg));
        this.yes2 = ((TextView) findViewById(R.id.dialog_OK2));
        this.set_dialog = ((LinearLayout) findViewById(R.id.set_dialog));
        this.set_dialog2 = ((LinearLayout) findViewById(R.id.set_dialog2));
        this.dialog_msg2 = ((TextView) findViewById(R.id.dialog_msg2));
        this.tvTitle2 = ((TextView) findViewById(R.id.tvTitle2));
        // For example, new SelfDialog2(ctx, "1") hides set_dialog and shows set_dialog2. Any other
        // type string leaves both panels as the layout declares them.
        switch (this.type) {
            case "1":
                this.set_dialog2.setVisibility(View.VISIBLE);
                this.set_dialog.setVisibility(View.GONE);
                return;
            case "0":
                this.set_dialog2.setVisibility(View.GONE);
                this.set_dialog.setVisibility(View.VISIBLE);
                return;
        }
    }

    public void setTel(String telMsg) {
        this.telMsg = telMsg;
    }

    public void setTitle(String title) {
        this.titleStr = title;
        // Before onCreate, titleTv is still null, so the text is only kept here and applied later
        // by initData.
        if (this.titleTv != null) {
            this.titleTv.setText(title);
        }
    }

    public void setTitle3(String title) {
        // Nothing is stored, so a call made before onCreate has no effect.
        if (this.dialog_msg2 != null) {
            this.dialog_msg2.setText(title);
        }
    }

    public void setContent2(String content2) {
        // Read only in initData, so it must be set before the dialog is first shown. title2
        // follows the same rule.
        this.content2 = content2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
