package com.veldelia.hkang.view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Bottom-bar tab with a red count badge at the top right of its icon. A number below 0 hides the
 * badge, 0 shows a plain dot and counts above 99 read "99+".
 */
public class BadgeRadioButton extends AppCompatRadioButton {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mBadgeNumber = -1;
    private boolean mShowShadow = true;
    private float mOffY;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(Color.parseColor("#F04848"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeNumber(int number) {
        mBadgeNumber = number;
        invalidate();
    }

    public void setBadgeShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        invalidate();
    }

    /** Moves the badge down (positive) or up (negative), in dp. */
    public void setBadgeOffY(float offY) {
        mOffY = offY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeNumber < 0) {
            return;
        }
        String text = mBadgeNumber == 0 ? "" : mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        // A dot uses a 4 dp radius and a number uses 8 dp. With no text, halfWidth is 4 dp, which
        // gives a circle.
        float radius = (text.isEmpty() ? 4 : 8) * mDensity;
        float textWidth = mTextPaint.measureText(text);
        // Wide text stretches the badge into a pill when half the text plus 4 dp beats the radius,
        // as with "99+".
        float halfWidth = Math.max(radius, textWidth / 2 + 4 * mDensity);

        // The badge sits on the top icon's right edge, or at the top right of the view without one.
        Drawable top = getCompoundDrawables()[1];
        float cx = top != null ? getWidth() / 2f + top.getBounds().width() / 2f : getWidth() - halfWidth;
        // mOffY is in dp, hence the density factor.
        float cy = getPaddingTop() + radius + mOffY * mDensity;
        // Clamping keeps the badge from spilling past the right edge or above the top, even with a
        // negative offset.
        cx = Math.min(cx, getWidth() - halfWidth);
        cy = Math.max(cy, radius);

        if (mShowShadow) {
            mBadgePaint.setShadowLayer(2 * mDensity, 0, mDensity, 0x66000000);
        } else {
            mBadgePaint.clearShadowLayer();
        }
        canvas.drawRoundRect(cx - halfWidth, cy - radius, cx + halfWidth, cy + radius, radius, radius, mBadgePaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent puts the text's vertical centre on
            // cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
