package autooptimize;

import android.content.Context;

import androidx.preference.Preference;

import app.zalbemex.AbnormalAppTestCategory;
import app.zalbemex.SuspiciousAppsTestCategory;

/**
 * Test menu click actions chosen by kind. Kind 17 sends a fake high CPU usage report asking to
 * reboot; kind 19 schedules the suspicious apps job.
 */
public final class AutoOptimizationJob implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object owner;
    public final Context context;

    public AutoOptimizationJob(Object owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    /** True when the kind is one of the above; other kinds leave the click unhandled. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 17:
                context.sendBroadcast(AbnormalAppTestCategory.buildHighCpuIntent(
                        (AbnormalAppTestCategory) owner, context, new String[]{"reboot", "reboot"}));
                return true;
            case 19:
                SuspiciousAppsTestCategory.scheduleSuspiciousAppsTest((SuspiciousAppsTestCategory) owner, context);
                return true;
            default:
                return false;
        }
    }
}
