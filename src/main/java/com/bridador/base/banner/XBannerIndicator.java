package com.bridador.base.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One indicator dot of XBanner: draws its drawable (usually a plain colour) cut to a circle that
 * fills the view.
 */
public class XBannerIndicator extends View {
    private final Path circle = new Path();
    private Drawable drawable;

    public XBannerIndicator(Context context) {
        super(context);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        circle.reset();
        // The radius is half the shorter side, so a non-square view still gets a round dot. For
        // example, a 20x12 view gives radius 6 centred at (10, 6).
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Save and restoreToCount keep the clip from affecting later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(circle);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
