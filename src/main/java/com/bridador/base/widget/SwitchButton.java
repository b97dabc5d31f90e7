package com.bridador.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a white knob: green track with the knob on the right
 * when on, grey with the knob on the left when off. A tap flips it and tells the listener.
 */
public class SwitchButton extends View {
    private static final int ON_COLOR = Color.parseColor("#FF4CD964");
    private static final int OFF_COLOR = Color.parseColor("#FFDDDDDD");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through setChecked, so the listener hears it just like a change made
                // from code.
                setChecked(!checked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The listener hears only real changes, so setting the current state again is silent.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            // Called after the state is stored, so isChecked inside the listener returns the new
            // value.
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        // Default 48×28 dp. resolveSize keeps an exact size from the layout or caps the default at
        // an AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (48 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // A corner radius of half the height makes both track ends semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // The knob leaves a margin of a fourteenth of the height: at h = 28 the radius is 12.
        float r = h / 2 - h / 14;
        // The knob centre sits a half-height in from either end, centred in the rounded end, which
        // assumes the width is at least the height.
        float cx = checked ? left + w - h / 2 : left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, r, paint);
    }
}
