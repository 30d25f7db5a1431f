package app.analytics.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Brings the app's launcher entries back in line with its icon setting after the screen mode,
 * the locale or the setting itself changed: the finder entry is on exactly while the main entry
 * (the icon) is off.
 */
public final class DesktopModeHelper {
    private static final String DEFAULT_ACTIVITY = "com.samsung.android.sm.ui.DefaultActivity";
    private static final String FINDER_ACTIVITY = "com.samsung.android.sm.ui.FinderActivity";

    public void refresh(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean iconShown = pm.getComponentEnabledSetting(new ComponentName(context.getPackageName(), DEFAULT_ACTIVITY))
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        try {
            pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), FINDER_ACTIVITY),
                    iconShown ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException e) {
            // A build without the finder entry has nothing to switch.
            Log.w("DesktopModeHelper", "no finder entry", e);
        }
    }

    public void update(Context context) {
        refresh(context);
    }
}
