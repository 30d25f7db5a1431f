package analytics.events;

import android.content.Context;
import android.view.View;

/**
 * Accessibility helpers for views of the screens: what a screen reader announces for a view.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Announces the view as a heading, read as the given text. */
    public static void setHeaderDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
        view.setAccessibilityHeading(true);
    }

    /** Shows the text as the view's tooltip and announces it as the view's description. */
    public static void setTooltipAccessibility(Context context, View view, CharSequence text) {
        view.setTooltipText(text);
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setAccessibilityDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setViewDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }

    /** Announces the view with the given text. */
    public static void setAccessibleDescription(Context context, View view, CharSequence text) {
        view.setContentDescription(text);
    }
}
