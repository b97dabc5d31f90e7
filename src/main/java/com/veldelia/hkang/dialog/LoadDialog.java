/*
 * Shows a loading dialog whose image runs the loading animation, and tells an optional listener
 * each time the dialog starts. The listener must be set before show if it is to receive the first
 * onStart.
 */
package com.veldelia.hkang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.veldelia.hkang.R;

public class LoadDialog extends Dialog {

    public onStartListener listener;
    private final Context context;

    public LoadDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

    }


    @Override
    protected void onStart() {
        super.onStart();
        // With no listener set, the start goes unreported.
        if (listener!=null){
            listener.onStart();
        }
    }

    public void setListener(LoadDialog.onStartListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView finds the image in this layout
        // and starts the animation on it.
        setContentView(R.layout.dialog_load);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initView() {
        ImageView img = (ImageView) findViewById(R.id.img);
        Animation loadAnim = AnimationUtils.loadAnimation(context, R.anim.loading);
        img.startAnimation(loadAnim);
    }

    private void initData() {

    }


    public interface onStartListener{
        void onStart();
    }

}
