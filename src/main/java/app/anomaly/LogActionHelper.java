/*
 * Sends action and anomaly records to the device health service behind the "sdhms" binder, logging
 * each record locally first. The service handle is shared and static: it is looked up when the
 * class loads and looked up again on any call that finds it null. A RemoteException clears it, so
 * the next call binds afresh. The pairs of an action are written once as a log line and once as a
 * list of Bundles for the remote call.
 */
package app.anomaly;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.util.SemLog;
import com.sec.android.sdhms.ISamsungDeviceHealthManager;

import java.util.ArrayList;

import app.compat.ServiceManagerCompat;
import app.request.queue.AlreToConfig;

public abstract class LogActionHelper {

    /**
     * May be null when no binder is found; each call below checks it before use.
     */
    public static ISamsungDeviceHealthManager service = ISamsungDeviceHealthManager.Stub.asInterface(ServiceManagerCompat.getBinder(
            "sdhms"));

    /**
     * Each pair becomes one Bundle, in order: Pair(3, 5L) gives PAIR_FIRST int 3 and PAIR_SECOND
     * long 5.
     */
    public static ArrayList toBundles(Pair... args) {
        ArrayList bundleArray = new ArrayList();

        for (Pair arg : args) {
            Bundle bundle = new Bundle();
            // first must be an Integer; a null throws NullPointerException and any other type
            // throws ClassCastException.
            bundle.putInt("PAIR_FIRST", (Integer) arg.first);
            // A second that is null or of another type leaves PAIR_SECOND unset, but the bundle is
            // still added.
            if (arg.second instanceof Integer) {
                bundle.putInt("PAIR_SECOND", (Integer) arg.second);
            } else if (arg.second instanceof Long) {
                bundle.putLong("PAIR_SECOND", (Long) arg.second);
            } else if (arg.second instanceof Boolean) {
                bundle.putBoolean("PAIR_SECOND", (Boolean) arg.second);
            } else if (arg.second instanceof String) {
                bundle.putString("PAIR_SECOND", (String) arg.second);
            }
            bundleArray.add(bundle);
        }

        return bundleArray;
    }

    /**
     * The first half of a pair may not be null, because toString is called on it.
     */
    public static void logActionDetails(int category, Pair... args) {
        StringBuilder sb = new StringBuilder();

        sb.append("logActionWithPkg category=" + category + " source=-1 ");
        for (Pair argsStr : args) {
            sb.append(argsStr.first.toString());
            sb.append(" ");
            // String.valueOf, so a null second prints as "null" instead of throwing.
            sb.append(String.valueOf(argsStr.second));
            sb.append(" ");
        }
        SemLog.i("LogActionHelper", sb.toString());
    }

    public static void logActionWithPkg(int category, String pkgName, Pair... args) {
        // Retries the lookup once per call; if it is still null, the record is dropped with only
        // the error log.
        if (service == null) {
            service = ISamsungDeviceHealthManager.Stub.asInterface(ServiceManagerCompat.getBinder("sdhms"));
            SemLog.e("LogActionHelper", "logActionWithPkg : mSdhmService == null. Get binder once again!!");
        }
        if (service != null) {
            try {
                // Logged before the remote call, so the line appears even when the call fails.
                logActionDetails(category, args);
                service.logActionWithPkg(AlreToConfig.resolveConfigPackageName(),
                        category,
                        pkgName,
                        toBundles(args));
            } catch (RemoteException e) {
                SemLog.e("LogActionHelper", "logActionWithPkg RemoteException e=" + e.toString());
                // Cleared so the next call looks the binder up again.
                service = null;
            } catch (NoSuchMethodError e) {
                SemLog.e("LogActionHelper", "logAnomaly NoSuchMethodError e=" + e.toString());
            }
        }
    }

    public static void logAnomaly(Bundle bundle) {
        if (service == null) {
            service = ISamsungDeviceHealthManager.Stub.asInterface(ServiceManagerCompat.getBinder("sdhms"));
            SemLog.e("LogActionHelper", "logAction : mSdhmService == null. Get binder once again!!");
        }
        if (service != null) {
            try {
                Log.i("LogActionHelper", "logAnomaly bundle=" + bundle);
                service.logAnomaly(bundle);
            } catch (RemoteException e) {
                SemLog.e("LogActionHelper", "logAnomaly RemoteException e=" + e.toString());
                // Cleared for the same reason as in logActionWithPkg.
                service = null;
            } catch (NoSuchMethodError e) {
                SemLog.e("LogActionHelper", "logAnomaly NoSuchMethodError e=" + e.toString());
            }
        }
    }
}
