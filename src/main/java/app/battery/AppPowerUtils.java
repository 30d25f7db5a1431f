/*
 * Decides whether manual deep sleep is offered by parsing the sys.config.mars_version property as
 * a float and requiring at least 5.0. If the property is missing it falls back to 0.00, which
 * gives false.
 */
package app.battery;

import android.os.SemSystemProperties;

import com.samsung.android.util.SemLog;

public abstract class AppPowerUtils {
    public static boolean supportManualDeepSleep() {
        String marsVersion = SemSystemProperties.get("sys.config.mars_version", "0.00");
        float mMarsVersion;
        try {
            mMarsVersion = Float.parseFloat(marsVersion);
            SemLog.i("AppPowerUtils", "MARs ver : " + mMarsVersion + ", available : false");
            // Example: "4.5" gives 4.5 < 5.0, so false; "5.0" and above give true.
            return mMarsVersion >= 5.0f;
        } catch (NumberFormatException mNumberFormatException) {
            // Non-numeric text such as "abc" lands here and turns the feature off.
            SemLog.i("AppPowerUtils", "supportManualDeepSleep is not available by prop");
            return false;
        }
    }
}
