package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as a countdown runs (the splash ad's close ring): its animator drives updateProcess(0..1).
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // In pixels; setProcessWidth replaces it.
        paint.setStrokeWidth(4);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /** The share of the ring drawn, 0..1. */
    public void updateProcess(float process) {
        // Not clamped: values above 1 draw a full ring.
        this.process = process;
        invalidate();
    }

    public float getProcess() {
        return process;
    }

    /** Takes the countdown's animator and starts it (the last one is cancelled). */
    public void setAnimator(ValueAnimator animator) {
        // Passing the same animator again only restarts it; null cancels the old one and holds
        // none.
        if (this.animator != null && this.animator != animator) {
            this.animator.cancel();
        }
        this.animator = animator;
        if (animator != null) {
            animator.start();
        }
    }

    /** Off screen the countdown waits (a cancel would end it, and its end closes the ad a second time). */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a paused animator resumes, so a finished countdown stays finished.
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the ring is not clipped: width 4 insets each side by 2.
        float half = paint.getStrokeWidth() / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at twelve o'clock and runs clockwise; process 0.25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * process, false, paint);
    }
}
