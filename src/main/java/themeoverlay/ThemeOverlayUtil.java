/*
 * Wraps a Context in a ContextThemeWrapper built from the materialThemeOverlay attribute. Onto
 * that theme it then applies, in order, any overlays named by extra attributes, then android:theme
 * or app:theme. Every style is applied with force, so later styles override earlier ones and the
 * framework theme attribute wins.
 */
package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import app.res.ThemeAttrs;

/** Utility class for creating Themes that wrap Contexts with additional overlay themes. */
public abstract class ThemeOverlayUtil {

    /**
     * Index 0 is android:theme and index 1 is app:theme; getResourceId(0) and getResourceId(1)
     * below depend on this order.
     */
    public static final int[] FRAMEWORK_THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static final int[] OVERLAY_ATTRS = {ThemeAttrs.materialThemeOverlay};

    /**
     * Returns a Context that has applied themeOverlay android:theme and themeOverlay theme attribute
     * theme overlays, if any.
     */
    public static Context wrapContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The same wrapping with no extra overlay attributes.
        return wrapContextWithOverlays(context, attrs, new int[0], defStyleAttr, defStyleRes);
    }

    /**
     * Returns a Context that has applied themeOverlay android:theme, themeOverlay theme attribute
     * theme overlay, if any, and the additional theme overlays specified by {@code overlayAttrs}.
     */
    public static Context wrapContextWithOverlays(
            Context context,
            AttributeSet attrs,
            int[] overlayAttrs,
            int defStyleAttr,
            int defStyleRes) {
        // A one-element array holds the value read inside the try-with-resources block.
        int[] tempThemeOverlayId = {0};
        try (TypedArray a =
                context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes)) {
            tempThemeOverlayId[0] = a.getResourceId(0, 0);
        }
        int themeOverlayId = tempThemeOverlayId[0];
        // A context already wrapped with this same overlay is not wrapped again, so repeated calls
        // do not stack the overlay.
        boolean createdWithMaterialThemeOverlay =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        // Without a materialThemeOverlay the original context is returned. Extra overlays and
        // android:theme are then not applied either.
        if (themeOverlayId == 0 || createdWithMaterialThemeOverlay) {
            return context;
        }
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayId);
        int[] overlays = new int[overlayAttrs.length];
        if (overlayAttrs.length > 0) {
            try (TypedArray a =
                    context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes)) {
                for (int i = 0; i < overlayAttrs.length; i++) {
                    overlays[i] = a.getResourceId(i, 0);
                }
            }
        }
        for (int overlayId : overlays) {
            if (overlayId != 0) {
                wrappedContext.getTheme().applyStyle(overlayId, /* force= */ true);
            }
        }
        int frameworkAndroidThemeOverlayId = 0;
        int frameworkAppCompatThemeOverlayId = 0;
        // Read without defStyleAttr or defStyleRes, so only the attribute set and the current
        // theme supply these values.
        try (TypedArray a = context.obtainStyledAttributes(attrs, FRAMEWORK_THEME_ATTRS)) {
            frameworkAndroidThemeOverlayId = a.getResourceId(0, 0);
            frameworkAppCompatThemeOverlayId = a.getResourceId(1, 0);
        }

        // Take only one to apply.
        int androidThemeOverlayId =
                frameworkAndroidThemeOverlayId == 0
                        ? frameworkAppCompatThemeOverlayId
                        : frameworkAndroidThemeOverlayId;

        // Apply.
        if (androidThemeOverlayId != 0) {
            wrappedContext.getTheme().applyStyle(androidThemeOverlayId, /* force= */ true);
        }

        return wrappedContext;
    }

}
