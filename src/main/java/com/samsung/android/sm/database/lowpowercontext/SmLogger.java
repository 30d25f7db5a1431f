package com.samsung.android.sm.database.lowpowercontext;

import android.util.Log;

/**
 * Log helper of the low-power context store, and the switches that decide what it records.
 */
public final class SmLogger {
    private SmLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Switches of the low-power context store. The store and its screen-state log are on; analysis
     * runs only when its condition holds unless a caller lifts that.
     */
    public static final class FeatureFlags {
        static volatile boolean lowPowerContextEnabled = true;
        static volatile boolean screenStateLogEnabled = true;
        static volatile boolean analysisConditionIgnored = false;

        private FeatureFlags() {
        }

        public static boolean isLowPowerContextEnabled() {
            return lowPowerContextEnabled;
        }

        public static boolean isScreenStateLogEnabled() {
            return screenStateLogEnabled;
        }

        public static boolean ignoreAnalysisCondition() {
            return analysisConditionIgnored;
        }
    }
}
