package com.samsung.android.sm.data;

/** An order of apps by their stats. */
public interface AppComparator {
    int compareStats(AppStats first, AppStats second);
}
