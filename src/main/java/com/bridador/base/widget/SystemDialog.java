/*
 * Builds a themed confirmation dialog with a message, an optional hint line and up to two text
 * buttons. Callers set texts, listeners and the cancelable flag on the nested Builder in any
 * order, then call create. create inflates the layout, fills or hides each view depending on which
 * texts are non-empty, and wires each shown button to forward its tap to the stored listener along
 * with the dialog and a button constant.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.R;

public class SystemDialog extends Dialog {
    public SystemDialog(Context context) {
        super(context);
    }

    public SystemDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builder.create uses this constructor with R.style.AppReminderDialog; the other two
     * constructors leave the theme to Dialog's own default.
     */
    public SystemDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Holds only texts, listeners and the flag. No view exists until create, and each create call
     * inflates a fresh layout and reassigns the TextView fields, so one builder can produce
     * several dialogs.
     */
    public static class Builder {

        private Context context;
        private String hintText;
        private String positiveText;
        private String negativeText;

        private String contentText;

        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        private TextView hint;
        private DialogInterface.OnClickListener
                positiveButtonClickListener;
        private DialogInterface.OnClickListener
                negativeButtonClickListener;
        /**
         * Defaults to false, so a dialog built without setCancel(true) is not cancelable by the
         * user and closes only through code such as a listener calling dismiss.
         */
        private boolean cancel = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String message) {
            this.hintText = message;
            return this;
        }

        public Builder setMessage(String message) {
            this.contentText = message;
            return this;
        }

        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, which is inherited
         * through Dialog. A null or empty text hides the button whatever listener is passed, while
         * text with a null listener shows a button that does nothing when tapped.
         */
        public Builder setPositiveButton(String positiveText,
                                         OnClickListener listener) {
            this.positiveText = positiveText;
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText,
                                         OnClickListener listener) {
            this.negativeText = negativeText;
            negativeButtonClickListener = listener;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public SystemDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SystemDialog dialog = new SystemDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_system_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancel);

            // A null or empty message leaves reminder_message with whatever text the layout
            // defines.
            if (!TextUtils.isEmpty(contentText)) {
                reminder_message = layout.findViewById(R.id.reminder_message);
                reminder_message.setText(contentText);
            }
            // The hint view is made visible only here, so with no hint text its visibility stays
            // as the layout sets it.
            if (!TextUtils.isEmpty(hintText)) {
                hint = layout.findViewById(R.id.sHint);
                hint.setVisibility(View.VISIBLE);
                hint.setText(hintText);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                // The anonymous listener reads positiveButtonClickListener from the builder at tap
                // time, so calling setPositiveButton again after create changes what this dialog's
                // button calls. Tapping does not dismiss the dialog, so the listener must do that
                // if needed.
                if (positiveButtonClickListener != null) {
                    confirm_dialog
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // mCenterLine is hidden when either button is missing, so it shows only with both
                // buttons. For example, positive "OK" with a null negative text hides
                // cancel_dialog and the line, leaving confirm_dialog alone.
                layout.findViewById(R.id.confirm_dialog).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(
                        View.GONE);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                cancel_dialog = layout.findViewById(R.id.cancel_dialog);
                cancel_dialog.setText(negativeText);
                if (negativeButtonClickListener != null) {
                    cancel_dialog
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.cancel_dialog).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.mCenterLine).setVisibility(
                        View.GONE);
            }

            // Runs after every view is filled. The returned dialog is not shown yet, so callers
            // still call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
