// Stand-in for Material MaterialShapeDrawable (as app.settings.ElevationDrawable): a filled background whose color
// takes the elevation overlay for its own elevation plus that of its parents.
package app.settings;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ElevationDrawable extends Drawable {
    /**
     * The elevation overlay (Material ElevationOverlayProvider): when enabled, a surface-colored fill is mixed with
     * the overlay color, more strongly the higher the element sits.
     */
    public static final class ElevationOverlay {
        public final boolean enabled;
        public final int overlayColor;
        public final int surfaceColor;
        public final float density;

        public ElevationOverlay(boolean enabled, int overlayColor, int surfaceColor, float density) {
            this.enabled = enabled;
            this.overlayColor = overlayColor;
            this.surfaceColor = surfaceColor;
            this.density = density;
        }

        public int applyElevationOverlay(int color, float elevation) {
            if (!enabled || (color | 0xFF000000) != (surfaceColor | 0xFF000000) || density <= 0f || elevation <= 0f) {
                return color;
            }
            float fraction = Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2f) / 100f, 1f);
            int r = mix(Color.red(color), Color.red(overlayColor), fraction);
            int g = mix(Color.green(color), Color.green(overlayColor), fraction);
            int b = mix(Color.blue(color), Color.blue(overlayColor), fraction);
            return Color.argb(Color.alpha(color), r, g, b);
        }

        private static int mix(int from, int to, float fraction) {
            return Math.round(from + (to - from) * fraction);
        }
    }

    /** What the drawable draws with. */
    public static final class State {
        public ElevationOverlay elevationOverlay;
        public int fillColor;
        public float elevation;
        public float parentAbsoluteElevation;
    }

    public final State state = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setElevation(float elevation) {
        if (state.elevation != elevation) {
            state.elevation = elevation;
            invalidateSelf();
        }
    }

    public void setParentAbsoluteElevation(float parentAbsoluteElevation) {
        if (state.parentAbsoluteElevation != parentAbsoluteElevation) {
            state.parentAbsoluteElevation = parentAbsoluteElevation;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int color = state.fillColor;
        if (state.elevationOverlay != null) {
            color = state.elevationOverlay.applyElevationOverlay(color, state.elevation + state.parentAbsoluteElevation);
        }
        paint.setColor(color);
        canvas.drawRect(getBounds(), paint);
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
