/*
 * Draws the inherited image clipped to a circle centred in the view and, when borderWidth is
 * positive, a ring in borderColor around it.
 */
package com.widget.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Round NetImageView: the picture is cut to the largest circle that fits, with an optional
 * border ring drawn around it.
 */
public class CircleImageView extends NetImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and reset first, so onDraw allocates no new path.
     */
    private final Path clipPath = new Path();
    private int borderColor;
    private int borderWidth = 0;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With a 100 by 80 view the radius is 40; a border of 4 clips the picture to radius 36 and
        // centres the stroke on 38, so the 4-pixel ring covers 36 to 40, just inside the view's
        // edge.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // The clip is undone before the ring is stroked; otherwise everything outside radius minus
        // borderWidth, the ring included, would be cut away.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        // A zero width draws no ring and the clip uses the full radius.
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
