package com.samsung.android.sm.common;

/** The app's common helpers (the window setup helpers) under the name these callers use; the members are those of CommonUtils. */
public class CommonUtil extends com.samsung.android.sm.common.CommonUtils {
    private CommonUtil() {
    }
}
