/*
 * Reports whether multi-window mode is active, treating any nonzero mode value as active.
 */
package app.util;

import com.samsung.android.app.SemMultiWindowManager;

public abstract class MultiWindowUtils {
    public static boolean isMultiWindowActive() {
        return new SemMultiWindowManager().getMode() != 0;
    }
}
