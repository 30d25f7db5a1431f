package app.security.bridge;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import app.testmenu.AnomalyCategory;
import com.samsung.android.sm.dev.TestDeepSleepCandidateActivity;

import hqm.HqmPackageProvider;

import java.util.ArrayList;

/**
 * Test menu clicks, by kind: 0 sends the pre-O anomaly broadcast with apps of the app power
 * table, 1 opens the deep sleep candidates, 3 asks the service to leave the China test policy
 * and 4 asks the security bridge for a threat notification.
 */
public final class PreOAnomalyListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final Context context;

    public PreOAnomalyListener(AnomalyCategory anomalyCategory, Context context) {
        this.kind = 0;
        this.context = context;
    }

    public PreOAnomalyListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                ArrayList<String> packageNames = new ArrayList<>();
                ArrayList<Integer> uids = new ArrayList<>();
                ArrayList<Integer> types = new ArrayList<>();
                ArrayList<Integer> restrictions = new ArrayList<>();
                AnomalyCategory.addPreOApps(context, packageNames, uids, types, restrictions);
                return AnomalyActionHandler.notifyAnomaly(context, packageNames, uids, types, restrictions, null);
            }
            case 1:
                return AnomalyActionHandler.open(context, TestDeepSleepCandidateActivity.class);
            case 3: {
                Intent intent = new Intent("com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                intent.setPackage(HqmPackageProvider.getTargetPackage());
                intent.putExtra("action", "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                intent.putExtra("to_china_policy", false);
                context.startService(intent);
                Toast.makeText(context, "start service", Toast.LENGTH_SHORT).show();
                return true;
            }
            default:
                return AnomalyActionHandler.callBridge(context, "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT");
        }
    }
}
