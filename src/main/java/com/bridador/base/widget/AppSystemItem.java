package com.bridador.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Value side of a settings row (the label is a separate view beside it): a grey text aligned to
 * the right, set with setTitleContent, or, once setSwitchOn is called, a SwitchButton in its place.
 */
public class AppSystemItem extends LinearLayout {
    private final TextView content;
    private final SwitchButton switchButton;

    public AppSystemItem(Context context) {
        this(context, null);
    }

    public AppSystemItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // 16 dp in pixels for this display, for example 48 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        content = new TextView(context);
        content.setTextColor(Color.parseColor("#FF888888"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        content.setSingleLine(true);
        // Zero width with weight 1 lets the text take all free width and sit at its end, beside
        // the switch.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchButton = new SwitchButton(context);
        // The switch is in the layout from the start but GONE, so it takes no space until
        // setSwitchOn.
        switchButton.setVisibility(View.GONE);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleContent(String text) {
        content.setText(text);
    }

    /**
     * Shows the switch (instead of the text) in the given state.
     */
    public void setSwitchOn(boolean on) {
        // One-way: nothing here shows the text again.
        content.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
        switchButton.setChecked(on);
    }

    /**
     * setSwitchOn notifies a listener already set when the state changes. Set the listener
     * afterwards to hear taps only.
     */
    public SwitchButton getSwitch() {
        return switchButton;
    }
}
