// Stand-in for the phone platform's ActivityManager.semRemoveTask, through the framework's task service.
package com.samsung.android.compat;

import android.app.ActivityManager;
import android.app.ActivityTaskManager;
import android.util.Log;

public final class SemActivityManager {
    private SemActivityManager() {}

    public static boolean semRemoveTask(ActivityManager am, int taskId, int flags) {
        try {
            return ActivityTaskManager.getService().removeTask(taskId);
        } catch (Exception e) {
            Log.w("SemActivityManager", "removeTask failed", e);
            return false;
        }
    }
}
