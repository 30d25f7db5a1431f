/*
 * Checks a package name against a set built once, on first use, from a string-array resource whose
 * entries pass through WidgetUtils.decodeBase64Twice. The set is built and read under the class
 * lock.
 */
package app.analytics.util;

import android.content.Context;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.glance2.WidgetUtils;

public abstract class WidgetQuickTileExceptions {
    public static Set exceptionApps;

    public static boolean isExceptionApp(Context context, String packageName) {
        // A null context, or a null or empty name, returns false before the set is loaded.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        synchronized (WidgetQuickTileExceptions.class) {
            if (exceptionApps == null) {
                try {
                    HashSet hashSet = new HashSet();
                    for (String entry : context.getResources().getStringArray(R.array.widget_quick_tile_restriction_exception_apps)) {
                        String decodedEntry = WidgetUtils.decodeBase64Twice(entry);
                        // Empty results are skipped so they never match.
                        if (!decodedEntry.isEmpty()) {
                            hashSet.add(decodedEntry);
                        }
                    }
                    exceptionApps = Collections.unmodifiableSet(hashSet);
                } catch (Exception e) {
                    SemLog.w("DC.WidgetQuickTileRestrictionExceptionApps", "Failed to load widget quick tile restriction exception apps", e);
                    // On any failure the set becomes empty; this method does not retry the load,
                    // so later checks return false.
                    exceptionApps = Collections.EMPTY_SET;
                }
            }
            return exceptionApps.contains(packageName);
        }
    }
}
