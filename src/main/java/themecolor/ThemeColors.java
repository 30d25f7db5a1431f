/*
 * Resolves theme color attributes to color ints. When the attribute points at a color resource,
 * that resource's color is returned; otherwise the attribute's raw data is used. blendAlpha
 * composites a color, with its alpha scaled, over a background.
 */
package themecolor;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.monitor.IntRanges;

/**
 * Utility class with methods to resolve colors from theme color attributes.
 */
public abstract class ThemeColors {

	public static int resolveViewColor(int attrId, View view) {
		Context context = view.getContext();
		TypedValue tv = IntRanges.resolveTypedValueOrThrow(view.getContext(), view.getClass().getCanonicalName(), attrId);
		int i = tv.resourceId;
		// A nonzero resourceId means the attribute references a color resource, which
		// ContextCompat resolves; zero means data holds the color directly.
		return (i != 0) ? ContextCompat.getColor(context, i) : tv.data;
	}

	public static Integer resolveColorOrNull(Context context, int attrId) {
		TypedValue value = IntRanges.resolveTypedValue(context, attrId);
		// An attribute that does not resolve yields null rather than throwing.
		if (value == null) {
			return null;
		} else {
			int resId = value.resourceId;
            return (resId != 0) ? ContextCompat.getColor(context, resId) : value.data;
		}
	}

	/**
	 * The color's own alpha is scaled by alpha. For example, alpha 0.5 on a fully opaque color
	 * gives Math.round(127.5) = 128, and the result is composited over background.
	 */
	public static int blendAlpha(float alpha, int background, int color) {
		return ColorUtils.compositeColors(
				/* foreground= */ ColorUtils.setAlphaComponent(
				color, Math.round(alpha * Color.alpha(color))), background);
	}
}
