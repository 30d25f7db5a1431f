/*
 * Sends action and anomaly records to the binder service registered as "sdhms". The shared
 * sdhmsService is looked up when the class loads. Each send looks it up again if it is null, and
 * clears it after a RemoteException so the next call looks it up fresh. toBundles turns (int,
 * value) pairs into Bundles for the action call, and logActionSummary writes the same pairs to the
 * log first.
 */
package anomaly;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.util.SemLog;
import com.sec.android.sdhms.ISamsungDeviceHealthManager;

import java.util.ArrayList;

import app.request.queue.AlreToConfig;

import app.compat.ServiceManagerCompat;

/**
 * [LogActionHelper 클래스]
 *
 * sdhms 서비스로 액션/에노말리 로그를 전달한다.
 */
public abstract class LogActionHelper {

    private static final String TAG = "LogActionHelper";
    /**
     * Public, static and reassigned by the send methods. The first lookup can leave it null.
     */
    public static ISamsungDeviceHealthManager sdhmsService = ISamsungDeviceHealthManager.Stub.asInterface(
            ServiceManagerCompat.getBinder("sdhms"));

    @SafeVarargs
    public static ArrayList<Bundle> toBundles(Pair<Integer, ? extends Object>... wiseLogData) {
        String SDHMS_PAIR_FIRST = "PAIR_FIRST";
        String SDHMS_PAIR_SECOND = "PAIR_SECOND";
        ArrayList<Bundle> bundles = new ArrayList<Bundle>();
        for (Pair<Integer, ? extends Object> pair : wiseLogData) {
            Bundle bundle = new Bundle();
            bundle.putInt(SDHMS_PAIR_FIRST, pair.first);

            Object value = pair.second;
            if (value instanceof Integer) {
                bundle.putInt(SDHMS_PAIR_SECOND, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(SDHMS_PAIR_SECOND, (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(SDHMS_PAIR_SECOND, (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString(SDHMS_PAIR_SECOND, (String) value);
            }
            bundles.add(bundle);
        }
        return bundles;
    }

    public static void logAnomalyBundle(Bundle data) {
        if (sdhmsService == null) {
            sdhmsService = ISamsungDeviceHealthManager.Stub.asInterface(
                    ServiceManagerCompat.getBinder("sdhms"));
            // The error is logged after the new lookup, whether or not the lookup succeeded.
            SemLog.e(TAG, "logAction : mSdhmService == null. Get binder once again!!");
        }
        if (sdhmsService != null) {
            try {
                Log.i(TAG, "logAnomaly bundle=" + data);
                sdhmsService.logAnomaly(data);
            } catch (RemoteException e) {
                SemLog.e(TAG, "logAnomaly RemoteException e=" + e.toString());
                // Clearing the reference forces a fresh lookup on the next call.
                sdhmsService = null;
            } catch (NoSuchMethodError e) {
                SemLog.e(TAG, "logAnomaly NoSuchMethodError e=" + e.toString());
            }
        }
    }

    @SafeVarargs
    public static void logActionWithPackage(int category, String pkg, Pair<Integer, ? extends Object>... wiseLogData) {
        if (sdhmsService == null) {
            sdhmsService = ISamsungDeviceHealthManager.Stub.asInterface(
                    ServiceManagerCompat.getBinder("sdhms"));
            SemLog.e(TAG, "logActionWithPkg : mSdhmService == null. Get binder once again!!");
        }
        if (sdhmsService != null) {
            try {
                // The summary is logged before the remote call, so it appears even if the call
                // fails.
                logActionSummary(category, wiseLogData);
                sdhmsService.logActionWithPkg(AlreToConfig.resolveConfigPackageName(), category, pkg, toBundles(wiseLogData));
            } catch (RemoteException e) {
                SemLog.e(TAG, "logActionWithPkg RemoteException e=" + e.toString());
                sdhmsService = null;
            } catch (NoSuchMethodError e) {
                SemLog.e(TAG, "logAnomaly NoSuchMethodError e=" + e.toString());
            }
        }
    }

    @SafeVarargs
    public static void logActionSummary(int category, Pair<Integer, ? extends Object>... wiseLogData) {
        StringBuilder sb = new StringBuilder();
        // The text always shows source=-1. For example, category 2 with the pair (1, true) logs
        // "logActionWithPkg category=2 source=-1 1 true ".
        sb.append("logActionWithPkg category=" + category + " source=" + -1 + " ");
        for (Pair<Integer, ? extends Object> pair : wiseLogData) {
            sb.append(pair.first.toString()).append(" ")
                    .append(String.valueOf(pair.second)).append(" ");
        }
        SemLog.i(TAG, sb.toString());
    }
}
