/*
 * Builds a consent dialog from app_privacy_dialog whose message is a fixed notice containing two
 * tappable links. Each link reports to its own listener. The Builder stores accept and decline
 * listeners, two link listeners, a message and cancelability. create() inflates the layout, puts
 * the spanned notice into reminder_message and wires the two buttons. Buttons and links all call
 * their listener with the dialog being built. The which argument is BUTTON_POSITIVE,
 * BUTTON_NEGATIVE, 1001 or 1002.
 */
package com.bridador.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * 自定义Dialog
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivacyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to false, so the dialog cannot be cancelled with the back key unless
         * setCancel(true) is called.
         */
        private boolean cancel = false;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private DialogInterface.OnClickListener userAgreementListener;
        private DialogInterface.OnClickListener privacyPolicyListener;
        private TextView reminder_message;
        private TextView cancel_dialog;
        private TextView confirm_dialog;
        private String contentText;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.contentText = message;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setUserAgreementListener(DialogInterface.OnClickListener userAgreementListener) {
            this.userAgreementListener = userAgreementListener;
            return this;
        }

        public Builder setPrivacyPolicyListener(DialogInterface.OnClickListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public PrivacyDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PrivacyDialog dialog = new PrivacyDialog(context, R.style.AppReminderDialog);
            View layout = inflater.inflate(R.layout.app_privacy_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(this.cancel);
            reminder_message = layout.findViewById(R.id.reminder_message);
            reminder_message.setText(contentText);

            // The notice is assembled from five pieces so that their lengths can locate the two
            // link ranges. Editing any piece shifts the span offsets along with it.
            String textStart = "在您使用乐享优品APP服务前, 请认真阅读";
            String jump1 = "《用户协议》";
            String textMiddle = "、";
            String jump2 = "《隐私政策》";
            String textEnd = "等全部条款, 在您同意并接受全部条款后再开始使用我们的服务。";
            String message = textStart + jump1 + textMiddle + jump2 + textEnd;

            SpannableStringBuilder spannable = new SpannableStringBuilder(message);
            //设置点击某一段文字
            ClickableSpan clickableSpanJump1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // userAgreementListener is called without a null check; tapping the first link
                    // with no setUserAgreementListener throws. 1001 is passed as the "which"
                    // argument to tell the two links apart.
                    userAgreementListener.onClick(dialog, 1001);
                }

                // Replaces the default link look with blue text and no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpanJump2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Same as the first link: privacyPolicyListener must be set, and 1002
                    // identifies this link.
                    privacyPolicyListener.onClick(dialog, 1002);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(false);
                }
            };

            //设置点击部分字体(记得是坐标值，否则可能不起作用)
            spannable.setSpan(clickableSpanJump1, textStart.length(), textStart.length() + jump1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Ranges are half-open [start, end) in chars. textStart is 21 chars, each link is 6
            // and textMiddle is 1, so link one covers 21..27 and link two covers 28..34.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spannable.setSpan(clickableSpanJump2, textStart.length() + jump1.length() + textMiddle.length(), textStart.length() + jump1.length() + textMiddle.length() + jump2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reminder_message.setMovementMethod(LinkMovementMethod.getInstance()); //必须要写这句代码才能点击
            // The SpannableStringBuilder is passed as is, not as a String, so the ClickableSpans
            // stay attached.
            reminder_message.setText(spannable);
            reminder_message.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明色

            confirm_dialog = layout.findViewById(R.id.confirm_dialog);
            // Without a listener the confirm button gets no click handler from this builder. The
            // cancel button below follows the same rule.
            if (positiveButtonClickListener != null) {
                confirm_dialog.setOnClickListener(v -> positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            }

            cancel_dialog = layout.findViewById(R.id.cancel_dialog);
            if (negativeButtonClickListener != null) {
                cancel_dialog.setOnClickListener(v -> negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
