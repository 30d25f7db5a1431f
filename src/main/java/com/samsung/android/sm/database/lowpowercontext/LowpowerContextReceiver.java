/*
 * Holds two broadcast receivers that move their work off the main thread. Each onReceive starts a
 * new Thread running a task built from the receiver, the context and the intent, while the handle
 * methods hold the actual logic. The system receiver reacts to package replacement by starting an
 * AppManagementService update, and to boot completion by calling DatabaseBootHelper. The apps
 * receiver starts analysis in ContextAnalyzer. Both do nothing while the low-power-context flag is
 * off, and both log and swallow any exception.
 */
package com.samsung.android.sm.database.lowpowercontext;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sm.database.DatabaseBootHelper;
import com.samsung.android.sm.database.lowpowercontext.SmLogger.FeatureFlags;
import com.samsung.android.util.SemLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LowpowerContextReceiver {
    public static class SystemBroadcastReceiver extends BroadcastReceiver {
    	@SuppressLint({"UnsafeProtectedBroadcastReceiver"})
        public void onReceive(Context context, Intent intent) {
            try {
                // If the thread cannot be created, the failure is logged and the intent is
                // dropped.
                new Thread(new SystemReceiveTask(this, context, intent)).start();
            } catch (Exception e) {
                SmLogger.error("LowpowerContextReceiver", e.getLocalizedMessage());
            }
        }

        final void handleSystemIntent(Context context, Intent intent) {
            // Maps the action to 0 for package added, 1 for boot completed or -1 for anything
            // else; -1 matches no case below and does nothing. A null action throws inside the
            // switch, and the catch logs it.
            int actionType = 0;
            try {
                SmLogger.info("LowpowerContextReceiver", "onReceive=" + intent.getAction());
                String action = intent.getAction();
                if (FeatureFlags.isLowPowerContextEnabled()) {
                    switch (action) {
                        case "android.intent.action.PACKAGE_ADDED":
                            actionType = 0;
                            break;
                        case "android.intent.action.BOOT_COMPLETED":
                            actionType = 1;
                            break;
                        default:
                            actionType = -1;
                            break;
                    }
                    switch (actionType) {
                        case 0:
                            // Only replacements trigger an update, i.e. EXTRA_REPLACING is true
                            // because an installed package was updated; fresh installs are
                            // ignored. The name comes from the data URI's scheme-specific part, so
                            // package:com.example.app gives com.example.app.
                            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                            String pkgName = intent.getData().getSchemeSpecificPart();
                            if (replacing) {
                                SemLog.secI("LowpowerContextReceiver", "package replaced : " + pkgName);
                                AppManagementService.startUpdate(context, pkgName);
                            }
                            break;
                        case 1:
                            DatabaseBootHelper.onBootCompleted(context);
                            break;
                    }
                }
            } catch (Exception e) {
                SmLogger.error("LowpowerContextReceiver", e.getLocalizedMessage());
            }
        }
    };

    public static class AppsBroadcastReceiver extends BroadcastReceiver {
    	@SuppressLint({"UnsafeProtectedBroadcastReceiver"})
        public void onReceive(Context context, Intent intent) {
            try {
                new Thread(new AppsReceiveTask(this, context, intent)).start();
            } catch (Exception e) {
                SmLogger.error("LowpowerContextReceiver", e.getLocalizedMessage());
            }
        }

        final void handleAnalysisIntent(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                SmLogger.info("LowpowerContextReceiver", "onReceive=" + intent.getAction());
                if (FeatureFlags.isLowPowerContextEnabled()) {
                    ContextAnalyzer instance = ContextAnalyzer.getInstance(context);
                    // If no analyzer instance is available, the intent is dropped without logging.
                    if (instance == null) {
                        return;
                    }
                    switch (action) {
                        case "com.samsung.android.sm.lowpowercontext.START_ANALYSIS":
                        case "com.samsung.android.sm.lowpowercontext.START_ANALYSIS_FORCED":
                            // Names from the packageNames extra go into a set, which drops
                            // duplicates. A missing or empty extra leaves the set empty, and it is
                            // still passed to startAnalysis.
                            Set<String> packages = new HashSet();
                            String[] launchedPackages = intent.getStringArrayExtra("packageNames");
                            if (launchedPackages != null && launchedPackages.length > 0) {
                                packages.addAll(new HashSet(Arrays.asList(launchedPackages)));
                            }
                            // Analysis runs when the ignore flag is set, when the analyzer reports
                            // its condition is met, or when the action is the forced variant;
                            // otherwise the plain action only logs.
                            if (FeatureFlags.ignoreAnalysisCondition() || instance.isAnalysisConditionMet()
                                    || intent.getAction().equals("com.samsung.android.sm.lowpowercontext.START_ANALYSIS_FORCED")) {
                                instance.startAnalysis(packages);
                                break;
                            } else {
                                SmLogger.info("LowpowerContextReceiver", "not executed by analysis condition");
                                break;
                            }
                    }
                }
            } catch (Exception e) {
                SmLogger.error("LowpowerContextReceiver", e.getLocalizedMessage());
            }
        }
    };
}
