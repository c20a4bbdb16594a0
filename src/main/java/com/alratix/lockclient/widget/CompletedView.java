/*
 * Draws a circular countdown. onDraw fits a grey ring inside the smaller half-dimension of the
 * view and sweeps a blue arc clockwise from twelve o'clock in proportion to progress over TOTAL.
 * It then centres the value followed by "s" as text. The constructor sets up the paints once, and
 * setProgress stores the value and invalidates so the next draw pass uses it.
 */
package com.alratix.lockclient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The delayed-unlock ring: a grey circle with a blue arc for the seconds left of the 600-second
 * window, and the seconds as text in the middle.
 */
public class CompletedView extends View {

    /** Length of the delayed-unlock window in seconds. */
    private static final int TOTAL = 600;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stored as given; onDraw scales it against TOTAL, so 300 gives half a circle.
     */
    private int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(8 * density);
        circlePaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#298EFF"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the seconds left (0 to 600) and redraws.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke straddles the circle's path, so insetting by a full stroke width keeps it
        // inside the bounds; a 200px-wide view at density 2 gives 100 - 16 = 84.
        float radius = Math.min(cx, cy) - circlePaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, circlePaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The start angle -90 is twelve o'clock, and 360f makes the product float before dividing;
        // 150 seconds left gives 360 * 150 / 600 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / TOTAL, false, arcPaint);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs sit centred on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "s", cx, textY, textPaint);
    }
}
