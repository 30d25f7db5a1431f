// Stand-in for Lottie LottieDrawable: holds a composition and a progress animator. It draws the
// composition's solid shapes in their fill colours, scaled to its bounds; a composition without
// them gets a plain frame (a ring whose sweep follows the progress) in place of its layers, and
// no composition draws nothing.
package com.airbnb.lottie;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.utils.LottieValueAnimator;

import app.animation4.ResultSink;

import java.util.concurrent.Semaphore;

public class LottieDrawable extends Drawable implements Animatable {
    /** Progress animator. */
    public final LottieValueAnimator b = new LottieValueAnimator();
    /** Root layer; takes the progress on each frame. */
    public ResultSink D;
    public final Semaphore Z = new Semaphore(1);
    public LottieComposition composition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean asyncUpdates;

    public LottieDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        b.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (D != null) {
                    D.setProgress(b.a());
                }
                invalidateSelf();
            }
        });
    }

    public boolean setComposition(LottieComposition composition) {
        if (this.composition == composition) {
            return false;
        }
        this.composition = composition;
        if (composition != null && composition.getDuration() > 0) {
            b.setDuration((long) composition.getDuration());
        }
        invalidateSelf();
        return true;
    }

    public boolean getAsyncUpdatesEnabled() {
        return asyncUpdates;
    }

    public void setAsyncUpdatesEnabled(boolean enabled) {
        asyncUpdates = enabled;
    }

    public float getProgress() {
        return b.a();
    }

    public void setProgress(float progress) {
        b.setProgress(progress);
        invalidateSelf();
    }

    public void setRepeatCount(int count) {
        b.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return b.getRepeatCount();
    }

    /** Whether the animation is running. */
    public boolean j() {
        return b.isRunning();
    }

    /** Pauses the animation where it is. */
    public void k() {
        b.pause();
    }

    /** Plays the animation from the current progress, or resumes it when paused. */
    public void n() {
        if (b.isPaused()) {
            b.resume();
        } else if (!b.isRunning()) {
            float p = b.a();
            b.start();
            if (p > 0f && p < 1f) {
                b.setCurrentFraction(p);
            }
        }
    }

    public void cancelAnimation() {
        b.cancel();
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        b.addListener(listener);
    }

    @Override
    public void start() {
        n();
    }

    @Override
    public void stop() {
        b.end();
    }

    @Override
    public boolean isRunning() {
        return j();
    }

    @Override
    public int getIntrinsicWidth() {
        return composition == null ? -1 : composition.bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return composition == null ? -1 : composition.bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (r.isEmpty() || composition == null) {
            return;
        }
        if (!composition.shapes.isEmpty()) {
            int save = canvas.save();
            canvas.translate(r.left, r.top);
            canvas.scale(r.width() / (float) Math.max(1, composition.bounds.width()),
                    r.height() / (float) Math.max(1, composition.bounds.height()));
            fill.setColorFilter(paint.getColorFilter());
            for (LottieComposition.Shape shape : composition.shapes) {
                fill.setColor(shape.color);
                fill.setAlpha(Color.alpha(shape.color) * paint.getAlpha() / 255);
                if (shape.oval) {
                    canvas.drawOval(shape.rect, fill);
                } else {
                    canvas.drawRoundRect(shape.rect, shape.radius, shape.radius, fill);
                }
            }
            canvas.restoreToCount(save);
            return;
        }
        float stroke = Math.max(2f, Math.min(r.width(), r.height()) / 24f);
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(r);
        oval.inset(stroke, stroke);
        float side = Math.min(oval.width(), oval.height());
        oval.set(oval.centerX() - side / 2, oval.centerY() - side / 2, oval.centerX() + side / 2, oval.centerY() + side / 2);
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 4);
        canvas.drawOval(oval, paint);
        paint.setAlpha(alpha);
        canvas.drawArc(oval, -90f, 360f * b.a(), false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
