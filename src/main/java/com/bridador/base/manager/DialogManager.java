/*
 * Builds XDialog instances for custom layouts through XDialog.Builder, from a View or a layout id,
 * with full-screen, default-animation or from-bottom options. The manager itself is a lazily
 * created singleton. Every builder method, however, uses the context passed to that method and
 * returns a new dialog, so nothing is stored here between calls.
 */
package com.bridador.base.manager;

import android.content.Context;
import android.view.View;

import com.bridador.base.base.BaseManager;
import com.bridador.base.dialog.XDialog;

public class DialogManager extends BaseManager {
    private static DialogManager mDialogManager;

    public DialogManager(Context context) {
        super(context);
    }

    /**
     * Double-checked creation: the instance keeps the context from the first call, and later calls
     * return that instance and do not use their own context.
     */
    public static DialogManager getInstance(Context context) {
        if (mDialogManager == null) {
            synchronized (DialogManager.class) {
                if (mDialogManager == null) {
                    mDialogManager = new DialogManager(context);
                }
            }
        }
        return mDialogManager;
    }

    /**
     * 自定义dialog
     *
     * @param context
     * @param layoutView
     * @return
     */
    public XDialog dialog(Context context, View layoutView) {
        // Only the layout is set, so this dialog gets none of the full-screen, animation or bottom
        // options.
        return new XDialog.Builder(context)
                .setLayoutView(layoutView)
                .create();
    }

    /**
     * 自定义dialog
     *
     * @param context
     * @param layoutViewId
     * @return
     */
    public XDialog dialog(Context context, int layoutViewId) {
        return new XDialog.Builder(context)
                .setLayoutView(layoutViewId)
                .create();
    }

    /**
     * 中间，全屏，带动画dialog
     *
     * @param context
     * @param layoutViewId
     * @return
     */
    public XDialog dialogFullScreen(Context context, int layoutViewId) {
        return new XDialog.Builder(context)
                .setLayoutView(layoutViewId)
                .fullScreen()
                .defaultAnimation()
                .create();
    }

    /**
     * 底部，全屏，带动画dialog
     *
     * @param context
     * @param layoutViewId
     * @return
     */
    public XDialog dialogFullScreenBottom(Context context, int layoutViewId) {
        return new XDialog.Builder(context)
                .setLayoutView(layoutViewId)
                .fullScreen()
                .fromBottom(true)
                .create();
    }

    /**
     * 中间
     *
     * @param context
     * @param layoutViewId
     * @return
     */
    public XDialog center(Context context, int layoutViewId) {
        // Builds exactly the same chain as dialogFullScreen, so both methods return dialogs with
        // the same configuration.
        return new XDialog.Builder(context)
                .setLayoutView(layoutViewId)
                .fullScreen()
                .defaultAnimation()
                .create();
    }

    /**
     * 底部
     *
     * @param context
     * @param layoutViewId
     * @return
     */
    public XDialog bottom(Context context, int layoutViewId) {
        // Builds exactly the same chain as dialogFullScreenBottom: full screen, coming from the
        // bottom, with no default animation.
        return new XDialog.Builder(context)
                .setLayoutView(layoutViewId)
                .fullScreen()
                .fromBottom(true)
                .create();
    }
}
