/*
 * A LinearLayout that inflates app_loading_layout into itself and switches between a ProgressBar
 * and a result icon. All three constructors chain to the three-argument one, which stores the
 * context and runs init() to find the bar, text and image views. showLoading hides the icon and
 * shows the bar. showSuccess and showFail set a success or failure drawable, show it and hide the
 * bar.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridador.base.R;

/**
 * Inflates the loading layout into this LinearLayout; the fields point at its views.
 */
public class LoadingView extends LinearLayout {
    private Context context;
    private ProgressBar progressBar;
    private TextView tv;
    private ImageView iv;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 获取view
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as children of this view. The
        // returned view is this LoadingView itself, so findViewById searches those children.
        View view = inflater.inflate(R.layout.app_loading_layout, this);
        progressBar = view.findViewById(R.id.sBar);
        tv = view.findViewById(R.id.sText);
        iv = view.findViewById(R.id.sImg);

        // The text size is chosen once, from the layout's initial text. More than 6 characters
        // gives 12 sp, otherwise 14 sp. Text set later through setText does not rerun this check.
        if (tv.getText().toString().length() > 6) {
            tv.setTextSize(12);
        } else {
            tv.setTextSize(14);
        }
    }

    public void showLoading() {
        iv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        iv.setImageResource(R.drawable.icon_loading_success);
        iv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showFail() {
        iv.setImageResource(R.drawable.icon_loading_fail);
        iv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setText(int textId) {
        tv.setText(textId);
    }
}
