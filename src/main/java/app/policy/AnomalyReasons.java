package app.policy;

import android.content.Context;

/** Reasons an app's anomaly is kept from the user: here, that it is the phone's telephony app. */
public final class AnomalyReasons {
    public static final TelephonyChecker telephonyChecker = new TelephonyChecker();

    private AnomalyReasons() {
    }

    /** Tells whether one of a uid's packages is the default SMS or phone app. */
    public static final class TelephonyChecker {
        public boolean isDefaultTelephonyApp(Context context, String[] packageNames) {
            for (String packageName : packageNames) {
                if (BatteryRestrictionChecks.isDefaultSmsOrDialer(context, packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
