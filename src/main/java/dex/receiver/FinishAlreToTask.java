/*
 * Runnable that walks this app's own task list and finishes and removes the first task whose top
 * activity belongs to the package returned by AlreToConfig.resolveConfigPackageName.
 */
package dex.receiver;

import android.app.ActivityManager;
import android.content.Context;

import com.samsung.android.sm.external.receiver.DEXConnector;
import com.samsung.android.util.SemLog;

import java.util.List;

import app.request.queue.AlreToConfig;

public final class FinishAlreToTask implements Runnable {

    public final Context context;

    public FinishAlreToTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // getAppTasks returns only the tasks that belong to the calling app, so other apps' tasks
        // are never touched.
        List<ActivityManager.AppTask> tasks =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            // Tasks without task info or without a top activity are skipped.
            if (task.getTaskInfo() != null && task.getTaskInfo().topActivity != null) {
                String pkg = task.getTaskInfo().topActivity.getPackageName();
                // The configured package name is the receiver of equals, so a null package from
                // the task simply fails the match.
                if (AlreToConfig.resolveConfigPackageName().equals(pkg)) {
                    int defaultFlag = DEXConnector.ZERO_VALUE;
                    SemLog.d("DEXConnector", "found smart manager, remove this task");
                    task.finishAndRemoveTask();
                    // Returning after the first match means at most one task is removed per run.
                    return;
                }
            }
        }
    }
}
