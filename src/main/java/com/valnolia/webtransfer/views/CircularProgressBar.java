/*
 * Custom view that draws a grey ring, a coloured arc over it for the progress and a centred title.
 * Each setter stores its value and invalidates the view, so onDraw repaints with it.
 */
package com.valnolia.webtransfer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the progress (0 to 100) as an arc in the progress colour from the top, clockwise, and
 * the title in its middle.
 */
public class CircularProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String title = "";

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp wide, so at a density of 2 it is 16 pixels.
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.LTGRAY);
        // Copies the ring's stroke style and width; setProgressColor later changes only the
        // colour.
        progressPaint.set(ringPaint);
        titlePaint.setColor(Color.DKGRAY);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the 18 sp title follow the user's font size setting.
        titlePaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by its full width keeps half a
        // stroke of margin inside the view.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        // -90 degrees is twelve o'clock. A progress of 25 sweeps 25 * 360 / 100 = 90 degrees, a
        // quarter turn clockwise.
        canvas.drawArc(bounds, -90, progress * 360 / 100f, false, progressPaint);
        // ascent is negative, so subtracting the average of descent and ascent centres the glyphs
        // vertically on centerY.
        float baseline = bounds.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2;
        canvas.drawText(title, bounds.centerX(), baseline, titlePaint);
    }
}
