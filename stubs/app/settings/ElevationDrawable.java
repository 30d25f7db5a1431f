// Stand-in for Material MaterialShapeDrawable (as app.settings.ElevationDrawable): a filled background whose color
// takes the elevation overlay for its own elevation plus that of its parents.
package app.settings;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import app.theme.ElevationOverlayProvider;

public class ElevationDrawable extends Drawable {
    /** What the drawable draws with. */
    public static final class State {
        public ElevationOverlayProvider elevationOverlay;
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
