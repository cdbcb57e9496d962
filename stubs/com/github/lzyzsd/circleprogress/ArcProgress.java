/*
 * Small replacement for the circleprogress library's ArcProgress, which no registry here serves:
 * a 270 degree arc filled to its progress out of 100, with the number in the middle.
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final int MAX = 100;
    private static final int FINISHED_STROKE_COLOR = Color.rgb(67, 160, 71);
    private static final int TEXT_COLOR = Color.DKGRAY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private int unfinishedStrokeColor = Color.LTGRAY;

    /**
     * The attributes are passed only to View, so layout attributes such as arc colours or stroke
     * width are ignored, unlike the library's ArcProgress, which reads them.
     */
    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        arcBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(unfinishedStrokeColor);
        canvas.drawArc(arcBounds, 135, 270, false, paint);
        paint.setColor(FINISHED_STROKE_COLOR);
        canvas.drawArc(arcBounds, 135, 270f * Math.max(0, Math.min(progress, MAX)) / MAX, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TEXT_COLOR);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getHeight() / 4f);
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, (getHeight() + paint.getTextSize()) / 2f, paint);
    }
}
