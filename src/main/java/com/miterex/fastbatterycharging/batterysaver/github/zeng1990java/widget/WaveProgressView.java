package com.miterex.fastbatterycharging.batterysaver.github.zeng1990java.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water that fills the view to progress / max of its height, with a wave on its surface. The wave
 * shifts as progress changes, so an animated progress makes it roll.
 */
public class WaveProgressView extends View {

	private static final int WATER_COLOR = Color.argb(160, 30, 136, 229);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wave = new Path();
	private int max = 100;
	private int progress;

	public WaveProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(WATER_COLOR);
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	/** Called by the ObjectAnimator that drives the "progress" property. */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || max == 0) {
			return;
		}
		float level = height - height * (float) progress / max;
		float amplitude = height / 20f;
		wave.reset();
		wave.moveTo(0, height);
		for (int x = 0; x <= width; x += 4) {
			wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x + 4 * progress) / width));
		}
		wave.lineTo(width, height);
		wave.close();
		canvas.drawPath(wave, paint);
	}
}
