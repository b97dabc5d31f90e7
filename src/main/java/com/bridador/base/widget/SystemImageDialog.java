/*
 * Builds the same kind of themed two-button dialog as SystemDialog, but from the
 * app_system_image_dialog layout and without a hint line. The nested Builder collects the message,
 * button texts, listeners and cancelable flag. create inflates the layout, sets or hides views
 * depending on which texts are present, and forwards button taps to the stored listeners with the
 * dialog and a BUTTON_POSITIVE or BUTTON_NEGATIVE code.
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

public class SystemImageDialog extends Dialog {
    public SystemImageDialog(Context context) {
        super(context);
    }

    public SystemImageDialog(Context context, boolean cancelable,
                             OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SystemImageDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     * Each create call builds a new dialog from the builder's current fields, and setters can be
     * chained in any order before it.
     */
    public static class Builder {

        private Context context;

        private String positiveText;
        private String negativeText;
        private String contentText;
        private TextView reminder_message;
        private TextView confirm_dialog;
        private TextView cancel_dialog;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        /**
         * Defaults to false, so unless setCancel(true) is called the dialog is not cancelable by
         * the user and must be dismissed from code.
         */
        private boolean cancel = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.contentText = message;
            return this;
        }

        /**
         * OnClickListener resolves to DialogInterface.OnClickListener through Dialog. An empty or
         * null text hides this button regardless of the listener.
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

        public SystemImageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Same theme as SystemDialog, applied through the theme constructor above.
            final SystemImageDialog dialog = new SystemImageDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_system_image_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancel);

            // Unlike the button texts, only null is skipped here. An empty message is still set,
            // which blanks any text the layout gives reminder_message.
            if (contentText != null) {
                reminder_message = layout.findViewById(R.id.reminder_message);
                reminder_message.setText(contentText);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                confirm_dialog = layout.findViewById(R.id.confirm_dialog);
                confirm_dialog.setText(positiveText);
                // positiveButtonClickListener is read from the builder when the button is tapped,
                // not copied at create, so later setPositiveButton calls affect dialogs already
                // created. The tap does not dismiss the dialog by itself.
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
                // Hiding the divider whenever one button is absent means it appears only between
                // two buttons. For example, negative "Cancel" with no positive text leaves only
                // cancel_dialog visible.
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
            // The dialog is returned unshown, so the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
