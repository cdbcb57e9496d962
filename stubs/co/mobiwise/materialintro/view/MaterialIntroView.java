/*
 * Small replacement for the MaterialIntroView library, which no registry here serves: after its
 * delay, a dimmed layer over the activity with a clear circle round the target and the info text
 * beside it, shown once per usage id. A tap dismisses it and, with performClick, clicks the target.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView extends FrameLayout {

    private static final String PREFERENCES = "material_intro_preferences";
    private static final int MASK_COLOR = 0xB0000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private final TextView infoView;
    private View target;
    private int targetPadding;
    private boolean dotEnabled;
    private boolean fadeEnabled;
    private boolean performClick;
    private long delayMillis;
    private String usageId;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(18);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        if (performClick) {
            target.performClick();
        }
    }

    private int[] targetCentreAndRadius() {
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        return new int[]{
                targetLocation[0] - ownLocation[0] + target.getWidth() / 2,
                targetLocation[1] - ownLocation[1] + target.getHeight() / 2,
                Math.max(target.getWidth(), target.getHeight()) / 2 + targetPadding};
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] circle = targetCentreAndRadius();
        int width = infoView.getMeasuredWidth();
        int height = infoView.getMeasuredHeight();
        int infoTop = circle[1] + circle[2];
        if (infoTop + height > getHeight()) {
            infoTop = Math.max(0, circle[1] - circle[2] - height);
        }
        int infoLeft = Math.max(0, Math.min(getWidth() - width, circle[0] - width / 2));
        infoView.layout(infoLeft, infoTop, infoLeft + width, infoTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] circle = targetCentreAndRadius();
        mask.reset();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(circle[0], circle[1], circle[2], Path.Direction.CW);
        paint.setColor(MASK_COLOR);
        canvas.drawPath(mask, paint);
        // Only a still dot, a sixth of the circle's radius, is drawn here, while the library's
        // enableDotAnimation shows an animated dot in the focus.
        if (dotEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(circle[0], circle[1], circle[2] / 6f, paint);
        }
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enabled) {
            view.dotEnabled = enabled;
            return this;
        }

        /** This replacement draws no icon beside the text. */
        public Builder enableIcon(boolean enabled) {
            return this;
        }

        /** The circle is always centred on the target. */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        /** The circle always keeps just the target and its padding clear. */
        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            view.delayMillis = delayMillis;
            return this;
        }

        public Builder setTargetPadding(int padding) {
            view.targetPadding = padding;
            return this;
        }

        public Builder enableFadeAnimation(boolean enabled) {
            view.fadeEnabled = enabled;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setInfoText(String infoText) {
            view.infoView.setText(infoText);
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            final SharedPreferences shown = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (shown.getBoolean(view.usageId, false)) {
                return view;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    shown.edit().putBoolean(view.usageId, true).apply();
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    // The view only fades in here: dismiss removes it at once, while the library
                    // also fades it out when fade animation is enabled.
                    if (view.fadeEnabled) {
                        view.setAlpha(0f);
                        view.animate().alpha(1f);
                    }
                }
            }, view.delayMillis);
            return view;
        }
    }
}
