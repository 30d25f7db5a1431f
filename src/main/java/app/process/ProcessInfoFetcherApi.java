/*
 * Answers command calls for get_pss_list, the one method name in SUPPORTED_METHODS, by reporting
 * memory use per package. handle reads package names from the extras and sums each package's PSS
 * through getTotalApplicationPss. It returns a Bundle whose package_list and pss_list line up
 * index by index. Any other method name gets back an empty Bundle.
 */
package app.process;

import app.util.StringUtils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import app.command.CommandHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProcessInfoFetcherApi implements CommandHandler {

    /**
     * Returned by getMethods, and handle acts only on this one name.
     */
    public static final List SUPPORTED_METHODS = Arrays.asList(new String[]{"get_pss_list"});

    @Override
    public final List getMethods() {
        return SUPPORTED_METHODS;
    }

    @Override
    public final Bundle handle(Context context, String method, String params, Bundle extras) {
        Bundle bundle = new Bundle();
        SemLog.d("ProcessInfoFetcherBriveNex", "API " + method);

        if ("get_pss_list".equals(method)) {
            List list;
            if (extras != null) {
                // The ArrayList form is read first. A non-empty String[] under the same key is
                // used only when that list is missing or empty, and null extras give an empty
                // list.
                ArrayList<String> stringArrayList = extras.getStringArrayList("package_list");
                if (stringArrayList != null && !stringArrayList.isEmpty()) {
                    list = stringArrayList;
                } else {
                    String[] stringArray = extras.getStringArray("package_list");
                    if (stringArray != null && stringArray.length > 0) {
                        list = Arrays.asList(stringArray);
                    } else {
                        list = Collections.EMPTY_LIST;
                    }
                }
            } else {
                list = Collections.EMPTY_LIST;
            }

            if (list != null && !list.isEmpty()) {
                long[] pssArray = new long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    String packageName = (String) list.get(i);
                    // A package with no matching running process adds nothing, so its pss_list
                    // entry is 0 rather than missing.
                    long totalApplicationPss = getTotalApplicationPss(context, packageName);
                    pssArray[i] = totalApplicationPss;
                }
                bundle.putBoolean("result", true);
                // Copied into a new ArrayList because putStringArrayList takes an ArrayList, and
                // the list may come from Arrays.asList.
                bundle.putStringArrayList("package_list", new ArrayList<>(list));
                bundle.putLongArray("pss_list", pssArray);
            } else {
                // An empty or absent package_list gives result false with an error message and no
                // pss_list key.
                bundle.putBoolean("result", false);
                bundle.putString("error_msg", "pkg list is empty");
            }
        }
        return bundle;
    }

    // Sums the PSS of the package's main process and all of its ":"-suffixed sub-processes.
    private long getTotalApplicationPss(Context context, String packageName) {
        ActivityManager activityManager;
        long totalPss = 0;
        // "activity" is the ActivityManager service name. If no service is returned, or the
        // process list is null, the sum is 0.
        if ((activityManager = (ActivityManager) context.getSystemService("activity")) != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return 0L;
            }
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                // A process counts when its name equals packageName or starts with packageName
                // plus ":". For "com.a", both "com.a" and "com.a:remote" match, but "com.ab" does
                // not.
                if (runningAppProcessInfo != null && !TextUtils.isEmpty(runningAppProcessInfo.processName) && (runningAppProcessInfo.processName.equals(packageName) || runningAppProcessInfo.processName.startsWith(packageName + ":"))) {
                    StringUtils.appendAndLog(new StringBuilder("process Name = ").append(runningAppProcessInfo.processName).append(" pid = "), runningAppProcessInfo.pid, "ProcessInfoFetcherBriveNex");
                    // Asks for one pid at a time and adds up getTotalPss of each returned
                    // MemoryInfo, which Android reports in kilobytes.
                    Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{runningAppProcessInfo.pid});
                    long processPss = 0;
                    if (processMemoryInfo != null) {
                        for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
                            processPss += memoryInfo.getTotalPss();
                        }
                    }
                    totalPss += processPss;
                }
            }
            return totalPss;
        }
        return 0L;
    }
}
