/*
 * Converts theme attributes to ARGB color ints and mixes colors by opacity. An attribute that
 * points at a resource is read through ContextCompat.getColor; otherwise its raw data is used as
 * the color itself.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.runner.IssueExtras;

public abstract class ThemeColors {
    public static int resolveThemeColor(int attr, View view) {
        Context context = view.getContext();
        TypedValue obtainStyledAttributes = IssueExtras.resolveOrThrow(view.getContext(), view.getClass().getCanonicalName(), attr);
        int resourceId = obtainStyledAttributes.resourceId;
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : obtainStyledAttributes.data;
    }

    /**
     * Returns null instead of throwing when IssueExtras.resolve finds nothing for the attribute.
     */
    public static Integer resolveThemeColorOrNull(Context context, int attr) {
        TypedValue typedValue = IssueExtras.resolve(context, attr);
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            return Integer.valueOf(resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data);
        }
        return null;
    }

    /**
     * Scales the foreground's own alpha by opacity, then composites it over the background.
     * Example: alpha 255 with opacity 0.5 rounds 127.5 to 128. An opacity that pushes alpha
     * outside 0-255 makes setAlphaComponent throw IllegalArgumentException.
     */
    public static int blendAlpha(float opacity, int backgroundColor, int foregroundColor) {
        return ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * opacity)),
            backgroundColor);
    }
}
