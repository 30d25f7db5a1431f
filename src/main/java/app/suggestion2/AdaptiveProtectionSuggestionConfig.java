/*
 * Supplies the scheduling values for a periodic worker with a fixed tag and filters candidate apps
 * by recent use. getDelay and getInterval both give 14, in days, and getRetryCount gives 2.
 * filterRestrictable drops each app whose package owns one of the recent tasks.
 */
package app.suggestion2;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.picker3.widget.WidgetConfigManager;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import app.evtalor.EvtaLor;
import app.worker.WorkSchedule;
import y5.b_2;
import z5.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AdaptiveProtectionSuggestionConfig implements WorkSchedule, EvtaLor, y5.a_2 {
    @Override
    public final TimeUnit getIntervalUnit() {
        return TimeUnit.DAYS;
    }

    @Override
    public final b_2 a(com.google.android.material.internal.a_2 config) {
        // Casts config's fields to a Context, a String and a WidgetConfigManager and passes them,
        // with its two remaining fields, to the f_2 constructor.
        return new f_2((Context) config.c, (String) config.d, (WidgetConfigManager) config.e, config.a, config.b);
    }

    @Override
    public final HashMap filterRestrictable(Context context, HashMap input) {
        // Returns a new map and leaves input unchanged. When there is no ActivityManager or no
        // recent task, nothing is excluded and the result holds every input entry.
        HashMap filtered = new HashMap();
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        ArrayList usedPackages = new ArrayList();
        if (am != null) {
            // Looks at up to six recent tasks; a task whose base intent has no component adds no
            // package.
            List<ActivityManager.RecentTaskInfo> tasks = am.getRecentTasks(6, 2);
            if (tasks != null && !tasks.isEmpty()) {
                for (ActivityManager.RecentTaskInfo task : tasks) {
                    ComponentName component = task.baseIntent.getComponent();
                    if (component != null) {
                        usedPackages.add(component.getPackageName());
                    }
                }
            }
        }
        // keep only apps that are not among the recent tasks
        for (Object entry : input.entrySet()) {
            // Example: recent tasks from packages A and B, with input entries for A and C, leave
            // only C. Each lookup is a linear contains on the list.
            Map.Entry<PkgUid, AppData> item = (Map.Entry<PkgUid, AppData>) entry;
            if (!usedPackages.contains(item.getValue().packageName)) {
                filtered.put(item.getKey(), item.getValue());
            }
        }
        return filtered;
    }

    @Override
    public final long getDelay() {
        return 14L;
    }

    @Override
    public final TimeUnit getDelayUnit() {
        return TimeUnit.DAYS;
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final long getInterval() {
        return 14L;
    }

    @Override
    public final String getTag() {
        return "worker.adaptive_protection_suggestion";
    }
}
