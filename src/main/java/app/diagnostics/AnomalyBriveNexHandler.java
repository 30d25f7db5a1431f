/*
 * Answers the three diagnostics API calls named in supportedMethods: a support query, an
 * anomaly-app check and a suspicious-app check. handle dispatches on the method name and returns a
 * Bundle whose result key tells whether the name was recognized. The two check calls also set
 * key_app_found.
 */
package app.diagnostics;

import app.anomaly.AnomalyAppLoader;
import app.api.ApiHandler;
import app.excepted.ui.ItemFilter;
import app.brimevia.ScpmSetting;
import app.suspicious.SuspiciousAppsUtil;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.sm.cleaner.scpm.ScpmManagerFactory;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnomalyBriveNexHandler implements ApiHandler {
    public static final List supportedMethods = Arrays.asList(new String[]{"dc_diagnostics_is_support", "dc_diagnostics_anomaly_app_found", "dc_diagnostics_suspicious_app_found"});

    @Override
    public final List getMethods() {
        return supportedMethods;
    }

    @Override
    public final Bundle handle(Context context, String str, String str2, Bundle bundle) {
        SemLog.d("AnomalyBriveNex", "API " + str);
        Bundle bundle2 = new Bundle();
        if ("dc_diagnostics_is_support".equals(str)) {
            bundle2.putBoolean("key_support", true);
            bundle2.putBoolean("result", true);
            return bundle2;
        } else if ("dc_diagnostics_anomaly_app_found".equals(str)) {
            // Counts the anomaly apps loaded with argument 0 that pass ItemFilter(6). Any count
            // above zero sets key_app_found.
            long count = new AnomalyAppLoader().getAnomalyApps(context, 0).stream().filter(new ItemFilter(6)).count();
            Log.i("AnomalyBriveNex", "handleAnomalyAppFound appCount:" + count);
            bundle2.putBoolean("key_app_found", count > 0);
            bundle2.putBoolean("result", true);
            return bundle2;
        } else if ("dc_diagnostics_suspicious_app_found".equals(str)) {
            ScpmSetting scpmData = ScpmManagerFactory.createManager(context).getScpmData();
            // Apps count as found when either the suspicious list for the values 2, 3 and 4 or the
            // flagged list is non-empty. The suspicious list is saved on every call, even when it
            // is empty.
            ArrayList suspiciousApps = new SuspiciousAppsUtil(context).getSuspiciousApps(scpmData, new int[]{2, 3, 4});
            ArrayList flaggedApps = new SuspiciousAppsUtil(context).getFlaggedApps();
            boolean z = !(suspiciousApps.isEmpty() && flaggedApps.isEmpty());
            Log.i("AnomalyBriveNex", "handleSuspiciousAppFound :" + z);
            new SuspiciousAppsUtil(context).saveSuspiciousApps(suspiciousApps);
            bundle2.putBoolean("key_app_found", z);
            bundle2.putBoolean("result", true);
            return bundle2;
        } else {
            // Any other method name gets result false with error_id 1001.
            bundle2.putBoolean("result", false);
            bundle2.putInt("error_id", 1001);
            return bundle2;
        }
    }
}
