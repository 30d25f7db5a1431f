package anomaly;

import android.content.Context;

import com.samsung.android.sdhms.SemAppRestrictionManager;

/**
 * Tells whether an app's battery issue is to be kept out of the fixes: the hide reason is the
 * refusal the platform gives for restricting the app (not installed for its user, system app,
 * ...), 0 when the app can be restricted.
 */
public final class AnomalyFilter {
    public static SemAppRestrictionManager restrictionManager;

    public static void init(Context context) {
        restrictionManager = new SemAppRestrictionManager(context);
    }

    public static int getHideReason(Context context, int anomalyType, int uid, String packageName, int flags) {
        if (restrictionManager == null) {
            init(context);
        }
        return (int) restrictionManager.canRestrictWithReason(0, packageName, uid);
    }
}
