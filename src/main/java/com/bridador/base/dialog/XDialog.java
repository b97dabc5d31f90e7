/*
 * Wraps one inflated layout in a dialog themed AppReminderDialog. Builder gathers the layout and
 * three window flags, and create() applies them to the new dialog's window in one pass. The
 * dialog's setText, setOnClickListener and getView all delegate to the helper that create() hands
 * over, so an XDialog is usable only when made through the Builder.
 */
package com.bridador.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bridador.base.R;

/**
 * Dialog around one custom layout, built with XDialog.Builder: fullScreen() makes it as wide as
 * the screen, fromBottom(true) docks it at the bottom and slides it up, defaultAnimation() fades it
 * in. Child views are reached by id through setText, setOnClickListener and getView.
 */
public class XDialog extends Dialog {
    private DialogViewHelper mViewHelper;

    /**
     * Private so that mViewHelper, which every delegating method dereferences, is always set by
     * create().
     */
    private XDialog(Context context) {
        super(context, R.style.AppReminderDialog);
    }

    public void setText(int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mViewHelper.setOnClickListener(viewId, listener);
    }

    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public static class Builder {
        private final Context context;
        private DialogViewHelper helper;
        private boolean fullScreen;
        private boolean fromBottom;
        private boolean animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutView(View layoutView) {
            helper = new DialogViewHelper(layoutView);
            return this;
        }

        public Builder setLayoutView(int layoutId) {
            helper = new DialogViewHelper(context, layoutId);
            return this;
        }

        public Builder fullScreen() {
            fullScreen = true;
            return this;
        }

        /**
         * Turns docking on whatever the argument; only the animation follows it, and it overrides
         * an earlier defaultAnimation(), so defaultAnimation().fromBottom(false) shows no
         * animation.
         */
        public Builder fromBottom(boolean isAnimation) {
            fromBottom = true;
            animation = isAnimation;
            return this;
        }

        public Builder defaultAnimation() {
            animation = true;
            return this;
        }

        public XDialog create() {
            // A layout is required because the content view and every delegating method come from
            // the helper.
            if (helper == null) {
                throw new IllegalStateException("XDialog needs setLayoutView first");
            }
            XDialog dialog = new XDialog(context);
            dialog.mViewHelper = helper;
            dialog.setContentView(helper.getLayoutView());
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the theme's window background with a transparent one, so only the
                // layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Height always wraps the layout; only the width follows fullScreen, e.g.
                // fullScreen().fromBottom(true) gives a screen-wide sheet at the bottom that
                // slides up with the input-method animation.
                params.width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
                window.setAttributes(params);
                if (animation) {
                    window.setWindowAnimations(fromBottom ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
                }
            }
            return dialog;
        }
    }
}
