package app.security.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import app.devicesecurity.SecurityUris;
import app.request.queue.AlreToConfig;
import app.testmenu.AnomalyCategory;
import com.samsung.android.sm.dev.TestFrequentAlertListActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import na.ResourceHelper;

/**
 * Test menu clicks, by kind: 1 sends the post-O anomaly broadcast with apps of the app power
 * table, 2 opens the frequent alert list, 4 copies the databases to external storage and 5 asks
 * the security bridge for the EULA notification.
 */
public final class AnomalyActionHandler implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final Context context;

    public AnomalyActionHandler(AnomalyCategory anomalyCategory, Context context) {
        this.kind = 1;
        this.context = context;
    }

    public AnomalyActionHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Context context = this.context;
        switch (this.kind) {
            case 1: {
                ArrayList<String> packageNames = new ArrayList<>();
                ArrayList<Integer> uids = new ArrayList<>();
                ArrayList<Integer> types = new ArrayList<>();
                ArrayList<Integer> restrictions = new ArrayList<>();
                ArrayList<Integer> reasons = new ArrayList<>();
                AnomalyCategory.addPostOApps(context, packageNames, uids, types, restrictions, reasons);
                return notifyAnomaly(context, packageNames, uids, types, restrictions, reasons);
            }
            case 2:
                return open(context, TestFrequentAlertListActivity.class);
            case 4: {
                String databases = context.getApplicationInfo().dataDir + File.separator + "databases" + File.separator;
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DeviceMaintenance" + File.separator;
                String target = root + System.currentTimeMillis() + File.separator;
                try {
                    File rootDir = new File(root);
                    if (rootDir.exists()) {
                        ResourceHelper.deleteRecursively(rootDir);
                    }
                    ResourceHelper.copyFileOrDirectory(new File(databases), new File(target));
                    Log.i("DatabaseBackupUtil", "Download Directory : " + target);
                    Toast.makeText(context, "copy DB to " + target, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Log.e("DatabaseBackupUtil", "copyDB IOException " + e);
                }
                return false;
            }
            default:
                return callBridge(context, "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION");
        }
    }

    /** Broadcasts the apps' anomalies to the config package, with their reasons when given. */
    static boolean notifyAnomaly(Context context, ArrayList<String> packageNames, ArrayList<Integer> uids,
            ArrayList<Integer> types, ArrayList<Integer> restrictions, ArrayList<Integer> reasons) {
        Intent intent = new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY");
        intent.setPackage(AlreToConfig.resolveConfigPackageName());
        intent.putStringArrayListExtra("package_name", packageNames);
        intent.putIntegerArrayListExtra("uid", uids);
        intent.putIntegerArrayListExtra("anomaly_type", types);
        intent.putIntegerArrayListExtra("auto_restriction", restrictions);
        if (reasons != null) {
            intent.putIntegerArrayListExtra("reason", reasons);
        }
        context.sendBroadcast(intent);
        return true;
    }

    static boolean open(Context context, Class<?> activity) {
        context.startActivity(new Intent().setClass(context, activity));
        return true;
    }

    /** Hands the action, for the config package, to the security bridge. */
    static boolean callBridge(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(AlreToConfig.resolveConfigPackageName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("fwdedIntent", intent);
        context.getContentResolver().call(SecurityUris.bridgeUri, action, null, bundle);
        return true;
    }
}
