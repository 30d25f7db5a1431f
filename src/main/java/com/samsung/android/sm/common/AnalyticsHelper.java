package com.samsung.android.sm.common;

/**
 * Screen and navigation helpers under the name these callers use; the members are those of
 * CommonUtils.
 */
public class AnalyticsHelper extends com.samsung.android.sm.common.CommonUtils {
    private AnalyticsHelper() {
    }
}
