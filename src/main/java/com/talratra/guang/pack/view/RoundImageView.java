/*
 * Builds a clip path on every draw, either a circle or a rounded rectangle from the stored radii,
 * and lets ImageView draw inside it; the setters only store values and invalidate.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView clipped to rounded corners, or to a circle (an ad's banner picture). */
public class RoundImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private boolean autoCircle;
    /**
     * Eight values, an x and a y radius per corner, clockwise from top-left, in the order
     * addRoundRect takes.
     */
    private final float[] radii = new float[8];

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(float corner) {
        setCusCorner(corner, corner, corner, corner);
    }

    public void setCusCorner(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Each corner gets equal x and y radii, so setCusCorner(8) fills all eight slots with
            // 8.
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    public float[] getRadii() {
        // A copy, so callers cannot change the corners without invalidating.
        return radii.clone();
    }

    public boolean isAutoCircle() {
        return autoCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (autoCircle) {
            // The circle uses the shorter side: a 200×100 view gets radius 50 centred at (100,
            // 50).
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
