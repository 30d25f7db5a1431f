package app.glance2;

import android.content.Context;

import com.samsung.android.compat.SemBuild;

/**
 * Shared state of the analytics live-log printer: the application context it prints into, and
 * whether the printer screen has been opened (set by the salog screen, cleared when the printer
 * service ends).
 */
public final class GlanceHelper {
    public static volatile Context appContext;
    public static volatile boolean ready;

    private GlanceHelper() {
    }

    /**
     * Whether an image is only decoration: its modifier carries no content description, so the
     * host reads nothing out for it.
     */
    public static boolean isDecorative(z2.j_2 image) {
        Object found = image.modifier().foldIn(null,
                (acc, element) -> element instanceof app.dispatch2.ContentDescriptionModifier ? element : acc);
        String description = found == null ? null : ((app.dispatch2.ContentDescriptionModifier) found).text;
        return description == null || description.isEmpty();
    }

    /** Whether the platform version is 17.05 or later. */
    public static boolean isSeslAtLeast170500() {
        return SemBuild.VERSION.SEM_PLATFORM_INT >= 170500;
    }

    /** Whether the platform version is 18.0 or later. */
    public static boolean isSeslAtLeast180000() {
        return SemBuild.VERSION.SEM_PLATFORM_INT >= 180000;
    }
}
