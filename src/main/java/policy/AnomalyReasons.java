package policy;

import android.content.Context;

/**
 * Reasons an app's anomaly is kept from the user, as the filter logger asks them: whether one of a
 * uid's packages is the phone's default SMS or phone app.
 */
public final class AnomalyReasons {
    public static final AnomalyReasons INSTANCE = new AnomalyReasons();

    private AnomalyReasons() {
    }

    public boolean containsDefaultTelephonyApp(Context context, String[] packageNames) {
        return app.policy.AnomalyReasons.telephonyChecker.isDefaultTelephonyApp(context, packageNames);
    }
}
