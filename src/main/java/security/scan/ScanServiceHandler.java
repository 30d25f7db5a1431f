/*
 * Handles two message codes for SecurityBridgeServiceInFg on the given looper. Code 1001 carries
 * an Intent that a SmHelper built over the service handles; a started action then schedules the
 * first 1002 check five seconds later, and a close action stops the service. Code 1002 looks for
 * the device security package among the current user's running processes and repeats every 5000 ms
 * while one is found at importance 300 or below; otherwise it broadcasts the close action to this
 * app. Other codes are ignored.
 */
package security.scan;

import app.battery.SmHelper;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.sm.security.model.trigger.SecurityBridgeServiceInFg;
import com.samsung.android.util.SemLog;

import java.util.Iterator;
import java.util.List;

import app.compat.GlobalCompat;

public final class ScanServiceHandler extends Handler {
    public final SecurityBridgeServiceInFg service;

    public ScanServiceHandler(SecurityBridgeServiceInFg securityBridgeServiceInFg, Looper looper) {
        super(looper);
        this.service = securityBridgeServiceInFg;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1001) {
            if (msg.what == 1002) {
                SecurityBridgeServiceInFg serviceInFg = this.service;
                int myUserId = GlobalCompat.getMyUserId();
                // A null process list counts as not alive, so the close broadcast is sent.
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) serviceInFg.context.getSystemService("activity")).getRunningAppProcesses();
                boolean alive = false;
                if (runningAppProcesses != null) {
                    Iterator it = runningAppProcesses.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                        for (String packageName : processInfo.pkgList) {
                            // Only a process running under the same user as this one counts; the
                            // same package under another user is skipped.
                            if ("com.samsung.android.sm.devicesecurity".equals(packageName) && myUserId == GlobalCompat.getUserId(processInfo.uid)) {
                                // The break leaves only this process's package list, so later
                                // processes are still checked, and one match at 300 or below is
                                // enough to set alive.
                                if (processInfo.importance > 300) {
                                    Log.w("SB_ServiceInFg", "device security svc ends " + processInfo.importance);
                                    break;
                                } else {
                                    alive = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (alive) {
                    // The check reschedules itself through the service's handler, so polling
                    // continues every 5 s until no matching process at 300 or below is found.
                    this.service.handler.sendEmptyMessageDelayed(1002, 5000);
                    return;
                } else {
                    // No further 1002 is scheduled on this path, so polling stops after this
                    // broadcast.
                    Intent intent = new Intent("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE");
                    intent.setPackage(serviceInFg.context.getPackageName());
                    serviceInFg.context.sendBroadcast(intent);
                    return;
                }
            }
            return;
        }
        Object obj = msg.obj;
        // A payload that is not an Intent, including null, only logs a warning.
        if (obj instanceof Intent) {
            Intent intent = (Intent) obj;
            SecurityBridgeServiceInFg serviceInFg = this.service;
            // An Intent without an action stops the service at once, without being handled.
            if (intent.getAction() == null) {
                Log.w("SB_ServiceInFg", "invalid intent");
                serviceInFg.stopSelf();
                return;
            }
            SmHelper helper = new SmHelper();
            helper.primary = serviceInFg.context.getApplicationContext();
            helper.secondary = serviceInFg;
            helper.handleSecurityIntent(intent);
            // The intent is always handled first; only then does a started action begin polling or
            // a close action stop the service.
            if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED".equals(intent.getAction())) {
                serviceInFg.handler.sendEmptyMessageDelayed(1002, 5000);
            }
            if ("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE".equals(intent.getAction())) {
                Log.i("SB_ServiceInFg", "Stop Self");
                serviceInFg.stopSelf();
                return;
            }
            return;
        }
        SemLog.w("SB_ServiceInFg", "wrong intent");
    }
}
