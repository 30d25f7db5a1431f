package com.samsung.android.sm.common.util;

/**
 * Screen and navigation helpers under the name these callers use; the members are those of
 * CommonUtils.
 */
public class ActivityNavigationUtils extends com.samsung.android.sm.common.CommonUtils {
    private ActivityNavigationUtils() {
    }
}
