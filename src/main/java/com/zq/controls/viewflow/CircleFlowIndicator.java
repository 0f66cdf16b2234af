/*
 * Draws count filled dots in a centred row and colours the one at index current with the active
 * paint. ViewFlow pushes position and count through setCurrent, while setDotSize and setColors
 * change the look; each change asks for a new measure or draw.
 */
package com.zq.controls.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per real item, the current one in the active colour.
 */
public class CircleFlowIndicator extends View {
    /**
     * Defaults in pixels until setDotSize is called.
     */
    private float radius = 4;
    private float spacing = 4;
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted dot; a value outside 0..count-1 leaves every dot inactive.
     */
    private int current;
    private int count;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Dot radius and the gap between two dots, in pixels. */
    public void setDotSize(int radius, int spacing) {
        this.radius = radius;
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    /** The dots are filled; the callers ask for no other type. */
    public void setColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
        activePaint.setColor(activeColor);
        inactivePaint.setColor(inactiveColor);
        invalidate();
    }

    /** Called by the ViewFlow when it moves or its item count changes. */
    void setCurrent(int current, int count) {
        this.current = current;
        this.count = count;
        // A new count changes the measured width, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width is count diameters plus count-1 gaps: 5 dots of radius 4 with spacing 4 give
        // 40 + 16 = 56 px before padding, and 0 dots give 0.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * spacing;
        // Starts at the centre of the first dot with the row centred: in a 100 px view, (100 - 56)
        // / 2 + 4 = 26.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? activePaint : inactivePaint);
            // The next centre is one diameter plus one gap further right.
            x += 2 * radius + spacing;
        }
    }
}
