package app.glance2;

import android.content.Context;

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
}
