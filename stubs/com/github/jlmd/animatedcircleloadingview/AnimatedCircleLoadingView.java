/*
 * Small replacement for the AnimatedCircleLoadingView library, which no registry here serves: a
 * ring that, once started, fills to the percent it is given and shows it in the middle.
 */
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedCircleLoadingView extends View {

    private static final int RING_COLOR = Color.LTGRAY;
    private static final int FILL_COLOR = Color.rgb(30, 136, 229);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private boolean started;
    private int percent;

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets a flag, so the next draw shows the arc and number; nothing animates, unlike the
     * library, whose view runs loading animations.
     */
    public void startDeterminate() {
        started = true;
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void resetLoading() {
        started = false;
        percent = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 14f;
        ringBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(RING_COLOR);
        canvas.drawOval(ringBounds, paint);
        if (!started) {
            return;
        }
        paint.setColor(FILL_COLOR);
        canvas.drawArc(ringBounds, -90, 3.6f * Math.max(0, Math.min(percent, 100)), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 5f);
        canvas.drawText(percent + "%", getWidth() / 2f, (getHeight() + paint.getTextSize()) / 2f, paint);
    }
}
