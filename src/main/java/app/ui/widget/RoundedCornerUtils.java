/*
 * Static helpers that read the theme's rounded-corner color, guess text direction from the default
 * locale, and style a view's corners through SemView.
 */
package app.ui.widget;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.samsung.android.lool.R;

import java.util.Locale;
import com.samsung.android.compat.SemView;

public abstract class RoundedCornerUtils {
    /**
     * Returns the raw data of the resolved roundedCornerColor attribute, which holds the color
     * when the theme sets a direct color value.
     */
    public static int getRoundedCornerColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.roundedCornerColor, typedValue, true);
        return typedValue.data;
    }

    /**
     * Judges the direction only from the first character of the default locale's display name. A
     * result of RIGHT_TO_LEFT (1) or RIGHT_TO_LEFT_ARABIC (2) counts as RTL, so a name starting
     * with 'E' gives false. An empty name also gives false.
     */
    public static boolean isRtlLocale() {
        byte directionality;
        boolean isRtl = false;
        String displayName = Locale.getDefault().getDisplayName();
        if (!displayName.isEmpty() && ((directionality = Character.getDirectionality(displayName.charAt(0))) == 1 || directionality == 2)) {
            isRtl = true;
        }

        return isRtl;
    }

    /**
     * Uses radiusPx for both values of the Pair and applies the radius and the color to the same
     * 0xF mask.
     */
    public static void setRoundedCornerStyle(int radiusPx, int colorRes, View view) {
        SemView.semSetRoundedCorners(view, 0xF, new Pair<>(radiusPx, radiusPx));
        SemView.semSetRoundedCornerColor(view, 0xF, colorRes);
    }
}
