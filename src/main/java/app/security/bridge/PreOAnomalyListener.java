package app.security.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;

import app.devicesecurity.SecurityUris;
import app.request.queue.AlreToConfig;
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
                Intent intent = new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY");
                intent.setPackage(AlreToConfig.resolveConfigPackageName());
                intent.putStringArrayListExtra("package_name", packageNames);
                intent.putIntegerArrayListExtra("uid", uids);
                intent.putIntegerArrayListExtra("anomaly_type", types);
                intent.putIntegerArrayListExtra("auto_restriction", restrictions);
                context.sendBroadcast(intent);
                return true;
            }
            case 1: {
                Intent intent = new Intent();
                intent.setClass(context, TestDeepSleepCandidateActivity.class);
                context.startActivity(intent);
                return true;
            }
            case 3: {
                Intent intent = new Intent("com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                intent.setPackage(HqmPackageProvider.getTargetPackage());
                intent.putExtra("action", "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                intent.putExtra("to_china_policy", false);
                context.startService(intent);
                Toast.makeText(context, "start service", Toast.LENGTH_SHORT).show();
                return true;
            }
            default: {
                Intent intent = new Intent("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT");
                intent.setPackage(AlreToConfig.resolveConfigPackageName());
                Bundle bundle = new Bundle();
                bundle.putParcelable("fwdedIntent", intent);
                context.getContentResolver().call(SecurityUris.bridgeUri, intent.getAction(), null, bundle);
                return true;
            }
        }
    }
}
