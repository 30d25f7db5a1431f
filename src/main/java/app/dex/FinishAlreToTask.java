/*
 * Scans this app's own tasks from ActivityManager.getAppTasks, then finishes and removes the first
 * task whose top activity belongs to the package that HqmPackageProvider.getAlreToPackage returns.
 */
package app.dex;

import android.app.ActivityManager;
import android.content.Context;

import com.samsung.android.sm.external.receiver.DEXConnector;
import com.samsung.android.util.SemLog;

import hqm.HqmPackageProvider;

import java.util.List;

public final class FinishAlreToTask implements Runnable {
    public final Context context;

    public FinishAlreToTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        List<ActivityManager.AppTask> appTasks = ((ActivityManager) context.getSystemService("activity")).getAppTasks();
        for (ActivityManager.AppTask appTask : appTasks) {
            // Tasks with no task info or no top activity are skipped instead of stopping the scan.
            if (appTask.getTaskInfo() != null && appTask.getTaskInfo().topActivity != null) {
                String packageName = appTask.getTaskInfo().topActivity.getPackageName();
                if (HqmPackageProvider.getAlreToPackage().equals(packageName)) {
                    int state = DEXConnector.ZERO_VALUE;
                    SemLog.d("DEXConnector", "found smart manager, remove this task");
                    appTask.finishAndRemoveTask();
                    // Returning after the first match means one run removes at most one task.
                    return;
                }
            }
        }
    }
}
