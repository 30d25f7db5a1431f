package com.samsung.android.lool;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.os.Debug;
import android.os.UserHandle;

import java.lang.reflect.Proxy;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Stands in for the phone's activity manager service where the host's answers nothing: the memory
 * of each process asked for (the PSS the start gives every running process, StartProgram
 * .giveDeviceData; nothing is running under another pid) and the stopping of a package's
 * background processes. Every other call is answered as the host answers it.
 */
@Implements(ActivityManager.class)
public class PhoneActivityManagerShadow extends ShadowActivityManager {
    /** The PSS, in KB, of each running process; 0 while the start has given none. */
    static int processPssKb;

    @Implementation
    protected static IActivityManager getService() {
        IActivityManager host = ShadowActivityManager.getService();
        return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[] {IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getProcessMemoryInfo") && processPssKb > 0) {
                        return memoryOf((int[]) args[0]);
                    }
                    if (method.getName().equals("killBackgroundProcesses")) {
                        stop((String) args[0], (int) args[1]);
                        return null;
                    }
                    return method.invoke(host, args);
                });
    }

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        super.killBackgroundProcesses(packageName);
        stop(packageName, UserHandle.myUserId());
    }

    private static void stop(String packageName, int userId) {
        List<ActivityManager.RunningAppProcessInfo> running = runningProcesses();
        if (running != null) {
            running.removeIf(p -> p.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                    && UserHandle.getUserId(p.uid) == userId && List.of(p.pkgList).contains(packageName));
        }
    }

    private static Debug.MemoryInfo[] memoryOf(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        List<ActivityManager.RunningAppProcessInfo> running = runningProcesses();
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            for (ActivityManager.RunningAppProcessInfo process : running == null ? List.<ActivityManager.RunningAppProcessInfo>of() : running) {
                if (process.pid == pids[i]) {
                    infos[i].otherPss = processPssKb;
                }
            }
        }
        return infos;
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses() {
        return RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class).getRunningAppProcesses();
    }

    @Resetter
    public static void reset() {
        processPssKb = 0;
        ShadowActivityManager.reset();
    }
}
