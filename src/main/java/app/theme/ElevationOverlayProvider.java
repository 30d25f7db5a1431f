/*
 * Tints surface-colored backgrounds according to elevation, using theme attributes and the display
 * density read once in the constructor.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class ElevationOverlayProvider {
    public static final int SHADOW_ALPHA;
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    // Layers the overlay color over surface-colored backgrounds, stronger with higher elevation.
    public final int applyElevationOverlay(int i, float f) {
        float min;
        if (enabled) {
            int colorWithOpaque = ColorUtils.setAlphaComponent(i, 255);
            // Only colors equal to the theme surface once made opaque are tinted. Any other color,
            // or a disabled provider, returns the input unchanged.
            if (colorWithOpaque == surfaceColor) {
                // Zero or negative density or elevation gives fraction 0. Otherwise the fraction
                // is (4.5 * ln(1 + f / density) + 2) / 100, capped at 1. For density 2 and f 4: ln
                // 3 ≈ 1.099, times 4.5 ≈ 4.94, plus 2 ≈ 6.94, giving 0.069.
                if (this.density <= 0.0f || f <= 0.0f) {
                    min = 0.0f;
                } else {
                    float f2 = this.density;
                    float log1p = ((float) Math.log1p(f / f2)) * 4.5f;
                    min = Math.min((log1p + 2.0f) / 100.0f, 1.0f);
                }
                int alpha = Color.alpha(i);
                int alphaComponent = ColorUtils.setAlphaComponent(i, 255);
                int i2 = m8.a_2.c(min, alphaComponent, this.overlayColor);
                // The accent layer, at alpha SHADOW_ALPHA, is composited only when some overlay
                // applies and an accent color is set.
                if (min > 0.0f && this.accentColor != 0) {
                    i2 = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, SHADOW_ALPHA), i2);
                }
                // The input's original alpha is put back on the result.
                return ColorUtils.setAlphaComponent(i2, alpha);
            }
        }
        return i;
    }

    static {
        // Rounds to 5, the alpha used for the accent layer.
        SHADOW_ALPHA = (int) Math.round(5.1000000000000005d);
    }

    public ElevationOverlayProvider(Context context) {
        boolean z = o6.p_2.R(context, c8.a_2.elevationOverlayEnabled, false);
        Integer b = m8.a_2.b(context, c8.a_2.elevationOverlayColor);
        // Colors missing from the theme fall back to 0.
        int colorWithOpaque = b != null ? b.intValue() : 0;
        Integer b2 = m8.a_2.b(context, c8.a_2.elevationOverlayAccentColor);
        int colorWithOpaque2 = b2 != null ? b2.intValue() : 0;
        Integer b3 = m8.a_2.b(context, c8.a_2.colorSurface);
        int colorWithOpaque3 = b3 != null ? b3.intValue() : 0;
        float f = context.getResources().getDisplayMetrics().density;
        enabled = z;
        overlayColor = colorWithOpaque;
        accentColor = colorWithOpaque2;
        surfaceColor = colorWithOpaque3;
        density = f;
    }
}
