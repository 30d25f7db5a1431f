/*
 * Static helpers for automatic reboot: one decides from two feature properties whether auto reboot
 * is permitted, and the other writes the enabled flag through RebootUtils.
 */
package autoreset;

import android.content.Context;

import app.analytics.util.RebootUtils;
import com.samsung.android.util.SemLog;
import app.compat.DcFeatureConfig;

public final class AutoRebootConfig {
    public static boolean isAutoRebootAllowed() {
        return DcFeatureConfig.isPropertyEnabled("user.owner") && !DcFeatureConfig.isPropertyEnabled("dc.secure.phone");
    }

    public static void setAutoRebootEnabled(Context context, boolean enabled) {
        SemLog.i("AutoRebootConfig", "set to " + enabled);
        // The setting is written only when the requested value differs from the stored one, so
        // repeated calls with the same value leave it untouched.
        if (enabled != RebootUtils.isSilentAutoResetEnabled(context)) {
            RebootUtils.setAutoResetEnabled(context, enabled);
        }
    }
}
