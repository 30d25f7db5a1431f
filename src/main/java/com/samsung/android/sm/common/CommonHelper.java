package com.samsung.android.sm.common;

/** The app's common helpers (the window, size text and list helpers) under the name these callers use; the members are those of CommonUtils. */
public class CommonHelper extends com.samsung.android.sm.common.CommonUtils {
    private CommonHelper() {
    }
}
