/*
 * Each draw rebuilds one reused path as a circle centred in the view with radius half the shorter
 * side, clips the canvas to it, and lets the image view draw inside that clip.
 */
package com.bridador.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its picture cut to the largest circle that fits the view (avatars).
 */
public class CircleImageView extends AppCompatImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        circle.reset();
        // Padding is ignored: a 100 by 60 view gives centre (50, 30) and radius 30, so the sides
        // of the picture are cut off.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing that follows the image is not
        // cut to the circle.
        canvas.restoreToCount(save);
    }
}
