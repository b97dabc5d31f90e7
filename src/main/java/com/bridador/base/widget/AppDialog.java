/*
 * Builds an AppDialog from the app_dialog layout with the AppReminderDialog theme. A Builder first
 * collects an optional message, hint, button texts, button listeners and cancelability. create()
 * then turns that state into a new dialog. A message or hint left null or empty keeps whatever the
 * layout declares for it. A missing button text hides that button together with the mCenterLine
 * divider. Each button listener receives the created dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE. create() adds no dismiss call of its own, so a listener that wants the dialog
 * closed must close it.
 */
package com.bridador.base.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 自定义Dialog
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
    }

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AppDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to false, so unless setCancel(true) is called the dialog cannot be cancelled
         * with the back key.
         */
        private boolean cancel = false;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * These view references are assigned only inside create(), and only for the parts whose
         * text was set. Each create() call overwrites them.
         */
        private TextView reminder_message;
        private TextView cancel_dialog;
        private TextView confirm_dialog;
        private String contentText;
        private String hintText;
        private TextView hint;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setMessage(String message) {
            this.contentText = message;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Builds a fresh dialog from the builder's current state on every call. Calling it twice
         * yields two dialogs that share the same listeners.
         */
        @SuppressLint("InflateParams")
        public AppDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AppDialog dialog = new AppDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(this.cancel);
            // TextUtils.isEmpty treats null and "" alike, so an unset message leaves whatever
            // sDefaultText the layout declares.
            if (!TextUtils.isEmpty(contentText)) {
                reminder_message = layout.findViewById(R.id.sDefaultText);
                reminder_message.setText(contentText);
            }

            // sHint is switched to VISIBLE only when hint text is given. Otherwise its visibility
            // stays as the layout declares it.
            if (!TextUtils.isEmpty(hintText)) {
                hint = layout.findViewById(R.id.sHint);
                hint.setVisibility(View.VISIBLE);
                hint.setText(hintText);
            }

            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                // A positive text without a listener still shows the button, but this builder
                // attaches no click handler to it.
                if (positiveButtonClickListener != null) {
                    // The lambda captures the final dialog, so the listener gets the very instance
                    // being built, with BUTTON_POSITIVE as the which value.
                    confirm_dialog.setOnClickListener(v -> positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // Either missing button hides mCenterLine. For example, positive text "OK" with no
                // negative text hides cancel_dialog and the divider, leaving a single button.
                layout.findViewById(R.id.confirm_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(negativeText)) {
                cancel_dialog = layout.findViewById(R.id.cancel_dialog);
                cancel_dialog.setText(negativeText);
                if (negativeButtonClickListener != null) {
                    cancel_dialog.setOnClickListener(v -> negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
                }
            } else {
                layout.findViewById(R.id.cancel_dialog).setVisibility(View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
