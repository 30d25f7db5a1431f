/*
 * Handles clicks on debug preferences according to an action code fixed at construction. Code 0
 * opens the frequent-alert list screen. Code 1 collects fake anomalies from AnomalyTestGroup and
 * broadcasts them as parallel list extras. Code 2 copies the app's databases folder to external
 * storage. Any other code forwards an EULA notification intent through a content-provider call.
 * Every branch reports the click as handled except the database copy, which returns false.
 */
package app.zalbemex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.sm.dev.TestFrequentAlertListActivity;

import app.request.queue.AlreToConfig;
import na.ResourceHelper;
import app.devicesecurity.SecurityUris;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class FrequentAlertTestClickListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final Context context;

    /**
     * Always uses action 1, the anomaly broadcast; the group argument is not stored.
     */
    public FrequentAlertTestClickListener(AnomalyTestGroup anomalyTestGroup, Context context) {
        this.action = 1;
        this.context = context;
    }

    public FrequentAlertTestClickListener(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent;
        Context context;
        switch (this.action) {
            // Arrow-form cases do not fall through, so each branch runs alone and reaches the
            // shared return true unless it returns by itself.
            case 0 -> {
                intent = new Intent();
                context = this.context;
                intent.setClass(context, TestFrequentAlertListActivity.class);
                context.startActivity(intent);
            }
            case 1 -> {
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayList<Integer> arrayList2 = new ArrayList<>();
                ArrayList<Integer> arrayList3 = new ArrayList<>();
                ArrayList<Integer> arrayList4 = new ArrayList<>();
                ArrayList<Integer> arrayList5 = new ArrayList<>();
                // The five lists are filled in step, so index i in each describes one anomaly, and
                // the extras below keep that alignment.
                AnomalyTestGroup.addPostOAnomalies(this.context, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
                Intent intent2 = new Intent("com.sec.android.sdhms.action.NOTIFY_ANOMALY");
                // The broadcast reaches only the package from
                // AlreToConfig.resolveConfigPackageName.
                intent2.setPackage(AlreToConfig.resolveConfigPackageName());
                intent2.putStringArrayListExtra("package_name", arrayList);
                intent2.putIntegerArrayListExtra("uid", arrayList2);
                intent2.putIntegerArrayListExtra("anomaly_type", arrayList3);
                intent2.putIntegerArrayListExtra("auto_restriction", arrayList4);
                intent2.putIntegerArrayListExtra("reason", arrayList5);
                this.context.sendBroadcast(intent2);
            }
            case 2 -> {
                // copies the app databases to a timestamped folder on external storage
                Context context2 = this.context;
                String str = context2.getApplicationInfo().dataDir + File.separator + "databases" + File.separator;
                String str2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DeviceMaintenance" + File.separator;
                // The target path ends with the current time in milliseconds and a separator, so
                // each run gets a new subfolder under DeviceMaintenance.
                String m = com.samsung.android.rubin.sdk.module.fence.a_2.m(str2).append(System.currentTimeMillis()).append(File.separator).toString();
                File file = new File(str);
                File file2 = new File(str2);
                File file3 = new File(m);
                try {
                    // The whole DeviceMaintenance folder, including any earlier timestamped
                    // copies, is deleted before copying, so only the newest copy remains.
                    if (file2.exists()) {
                        ResourceHelper.deleteRecursively(file2);
                    }
                    ResourceHelper.copyFileOrDirectory(file, file3);
                    Log.i("DatabaseBackupUtil", "Download Directory : " + m);
                    Toast.makeText(this.context, "copy DB to " + m, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // On an IOException the error is logged, no toast is shown, and the branch
                    // still returns false.
                    Log.e("DatabaseBackupUtil", "copyDB IOException " + e.toString());
                }
                return false;
            }
            default -> {
                intent = new Intent();
                intent.setAction("com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION");
                intent.setPackage(AlreToConfig.resolveConfigPackageName());
                // The EULA intent is not started directly: it travels as the parcelable
                // "fwdedIntent" in a bundle, and its action string is passed as the method name of
                // ContentResolver.call on SecurityUris.bridgeUri.
                Bundle bundle = new Bundle();
                bundle.putParcelable("fwdedIntent", intent);
                this.context.getContentResolver().call(SecurityUris.bridgeUri, intent.getAction(), null, bundle);
            }
        }
        return true;
    }
}
