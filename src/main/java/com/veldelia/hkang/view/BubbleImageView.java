package com.veldelia.hkang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Chat picture cut to a message bubble: a rounded box with a small arrow at the top of the side
 * the message comes from (left for received, right for sent).
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private final float mRadius;
    private final float mArrow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mArrow = 6 * density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A picture nearer the right edge of its row is a sent one.
        boolean sent = getParent() instanceof View && left > ((View) getParent()).getWidth() - right;
        // The clip is rebuilt on every layout, so a view that moves to the other side flips its
        // arrow.
        buildPath(right - left, bottom - top, sent);
    }

    private void buildPath(int w, int h, boolean arrowRight) {
        mClip.reset();
        // The arrow starts two radii down, below the top corner's curve. At density 2, radius and
        // arrow are 12 px each, so the arrow spans y 24 to 48 with its tip at 36.
        float arrowTop = mRadius * 2;
        // The box gives up mArrow of width on the arrow's side so the tip stays inside the view.
        RectF box = arrowRight ? new RectF(0, 0, w - mArrow, h) : new RectF(mArrow, 0, w, h);
        mClip.addRoundRect(box, mRadius, mRadius, Path.Direction.CW);
        Path arrow = new Path();
        if (arrowRight) {
            arrow.moveTo(w - mArrow, arrowTop);
            arrow.lineTo(w, arrowTop + mArrow);
            arrow.lineTo(w - mArrow, arrowTop + mArrow * 2);
        } else {
            arrow.moveTo(mArrow, arrowTop);
            arrow.lineTo(0, arrowTop + mArrow);
            arrow.lineTo(mArrow, arrowTop + mArrow * 2);
        }
        arrow.close();
        mClip.op(arrow, Path.Op.UNION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Before the first layout the path is empty, so nothing is drawn.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
