// Stand-in for Shimmer ShimmerDrawable: a translucent band moved across its bounds by an animator.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShimmerDrawable extends Drawable {
    /** Moves the band from 0 to 1 across the bounds. */
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShimmerDrawable() {
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(a -> invalidateSelf());
    }

    public void start() {
        if (!valueAnimator.isStarted() && getCallback() != null) {
            valueAnimator.start();
        }
    }

    public void stop() {
        valueAnimator.cancel();
        invalidateSelf();
    }

    public boolean isRunning() {
        return valueAnimator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        if (!valueAnimator.isRunning() || r.isEmpty()) {
            return;
        }
        float band = r.width() / 2f;
        float x = -band + (r.width() + band) * (Float) valueAnimator.getAnimatedValue();
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[] {0x00ffffff, 0x55ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
