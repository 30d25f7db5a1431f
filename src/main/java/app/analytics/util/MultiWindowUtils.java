/*
 * Reports multi-window as active whenever the manager's mode is nonzero.
 */
package app.analytics.util;

import com.samsung.android.app.SemMultiWindowManager;

public abstract class MultiWindowUtils {
    public static boolean isMultiWindowActive() {
        return new SemMultiWindowManager().getMode() != 0;
    }
}
