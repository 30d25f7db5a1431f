package com.samsung.android.sm.common.util;

/**
 * Navigation and launch logging under the name these callers use; the members are those of
 * CommonUtils.
 */
public class NavigationHelper extends com.samsung.android.sm.common.CommonUtils {
    private NavigationHelper() {
    }
}
