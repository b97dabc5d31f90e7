/*
 * Wraps a second Dialog, created with the CommonDialog style, around a view supplied by the
 * caller, and shows or hides that inner dialog rather than this one. DialogBuilder creates the
 * instance, setView stores the view and create builds the inner dialog. showView, dismissView and
 * clickDisappear all act on the inner dialog, so they only reach it after create has run.
 */
package com.veldelia.hkang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldelia.hkang.R;

/**
 * 自定义dialog
 */
public class CustomDialog extends Dialog {

    private Context mContext;
    private Dialog mCustomDialog;
    private View mContentView;

    public CustomDialog(Context ctx) {
        super(ctx);
        this.mContext = ctx;
    }

    /**
     * Called only from create. Each call replaces mCustomDialog, and the view stored by setView
     * becomes the content, sized to wrap its own contents.
     */
    private Dialog build() {
        mCustomDialog = new Dialog(mContext, R.style.CommonDialog);
        mCustomDialog.setCanceledOnTouchOutside(true);//点击外部是否自动关闭弹窗
        mCustomDialog.addContentView(mContentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCustomDialog.setContentView(mContentView);
        return mCustomDialog;
    }


    /**
     * 点击外部隐藏
     */
    public CustomDialog clickDisappear(boolean cancelable) {
        // mCustomDialog stays null until create has run, so this must be called after create.
        mCustomDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CustomDialog showView() {
        try {
            // Does nothing before create or while the dialog is already showing, so a second call
            // does not show it twice. Any exception from show is dropped without a trace.
            if (mCustomDialog != null && !mCustomDialog.isShowing()) {
                mCustomDialog.show();
            }
        } catch (Exception e) {
        }
        return this;
    }

    public void dismissView() {
        try {
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DialogBuilder {

        public CustomDialog mDialog;

        public DialogBuilder(Context ctx) {
            mDialog = new CustomDialog(ctx);
        }

        /**
         * dialog 显示的view
         */
        public DialogBuilder setView(View contentView) {
            // Writes straight into the dialog's private field, so it must be called before create,
            // because build reads it.
            mDialog.mContentView = contentView;
            return this;
        }


        /**
         * 创建 dialog
         */
        public CustomDialog create() {
            mDialog.build();
            return mDialog;
        }
    }
}
