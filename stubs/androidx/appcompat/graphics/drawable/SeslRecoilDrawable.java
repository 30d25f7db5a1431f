// Stand-in for the SESL recoil drawable: a press highlight whose opacity follows an animation.
package androidx.appcompat.graphics.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SeslRecoilDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level;

    public SeslRecoilDrawable(int color) {
        paint.setColor(color);
    }

    /** Update listener: the animated value is the highlight's strength, 0 to 1. */
    public static void a(SeslRecoilDrawable drawable, ValueAnimator animator) {
        drawable.level = (Float) animator.getAnimatedValue();
        drawable.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = paint.getAlpha();
        paint.setAlpha(Math.round(alpha * level));
        canvas.drawRect(getBounds(), paint);
        paint.setAlpha(alpha);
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
