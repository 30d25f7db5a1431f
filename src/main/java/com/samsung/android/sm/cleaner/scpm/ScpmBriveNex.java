/*
 * Answers two command methods, each prefixed "dc_scpm_". For each request it builds an SCPM
 * manager through the factory, fetches its settings and returns either the suspicious-app list or
 * the deep-sleep list under "package_list". A result_id marks a switched-off or empty policy.
 */
package com.samsung.android.sm.cleaner.scpm;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ScpmSetting;

import app.command.CommandHandler;

/**
 * DC API for the SCPM structure.
 *
 */
public class ScpmBriveNex implements CommandHandler {
    private static final String TAG = "ScpmBriveNex";
    private static final String PREFIX = "dc_scpm_";

    private static final String METHOD_GET_SUSPICIOUS_APP_LIST = PREFIX + "get_suspicious_app_list";
    private static final String METHOD_GET_DEEP_SLEEP_SPECIFIC_LIST = PREFIX + "get_deep_sleep_specific_list";
    private static final String BUNDLE_KEY_PACKAGE_LIST = "package_list";

    /**
     * getMethods() hands out this fixed-size list as it is, so callers cannot add or remove
     * entries.
     */
    private static final List<String> METHODS = Arrays.asList(
            METHOD_GET_SUSPICIOUS_APP_LIST,
            METHOD_GET_DEEP_SLEEP_SPECIFIC_LIST
    );

    /**
     * The codes are private yet readable from the outer class, and they only ever appear under the
     * "result_id" key.
     */
    public static final class RESULT_ID_TYPE {
        private static final int SCPM_MASTER_SWITCH_OFF = 2001;
        private static final int SCPM_LIST_EMPTY = 2002;

        private RESULT_ID_TYPE() {}
    }

    @Override
    public List<String> getMethods() {
        return METHODS;
    }

    @Override
    public Bundle handle(Context context, String method, String param, Bundle bundle) {
        // An unrecognised method matches neither branch and gets this Bundle back empty, with no
        // "result" entry.
        Bundle result = new Bundle();
        SemLog.d(TAG, "API " + method);
        if (METHOD_GET_SUSPICIOUS_APP_LIST.equals(method)) {
            handleGetSuspiciousAppsList(context, result);
        } else if (METHOD_GET_DEEP_SLEEP_SPECIFIC_LIST.equals(method)) {
            handleGetDeepSleepList(context, result);
        }
        return result;
    }

    private void handleGetSuspiciousAppsList(Context context, Bundle result) {
        // Each request makes a fresh manager, so every call reloads the policy and reruns the
        // local-versus-server version choice inside getScpmData.
        IScpmDataManager scpmManager = ScpmManagerFactory.createManager(context);
        ScpmSetting scpmSetting = scpmManager.getScpmData();
        ArrayList<String> suspiciousAppList = scpmSetting.suspiciousApps;

        // The switch check wins over the emptiness check. A switched-off policy with an empty list
        // reports only 2001, and an enabled policy with packages sets no result_id at all.
        if (!scpmSetting.masterSwitch) {
            // If scpm setting is OFF .
            result.putInt("result_id", RESULT_ID_TYPE.SCPM_MASTER_SWITCH_OFF);
        } else if (suspiciousAppList.isEmpty()) {
            //if scpm's error occurs, regard as OFF
            result.putInt("result_id", RESULT_ID_TYPE.SCPM_LIST_EMPTY);
        }
        // "result" is true on every path, and the list is returned even when the switch is off, so
        // callers must read result_id to tell whether the list is usable.
        result.putBoolean("result", true);
        result.putStringArrayList(BUNDLE_KEY_PACKAGE_LIST, suspiciousAppList);
    }

    private void handleGetDeepSleepList(Context context, Bundle result) {
        IScpmDataManager scpmManager = ScpmManagerFactory.createManager(context);
        ScpmSetting scpmSetting = scpmManager.getScpmData();
        ArrayList<String> deepSleepPkgList = scpmSetting.deepSleepList;

        if (!scpmSetting.masterSwitch) {
            // If scpm setting is OFF .
            result.putInt("result_id", RESULT_ID_TYPE.SCPM_MASTER_SWITCH_OFF);
        } else if (deepSleepPkgList.isEmpty()) {
            //if scpm's error occurs, regard as OFF
            result.putInt("result_id", RESULT_ID_TYPE.SCPM_LIST_EMPTY);
        }
        result.putBoolean("result", true);
        result.putStringArrayList(BUNDLE_KEY_PACKAGE_LIST, deepSleepPkgList);
    }
}
