package com.samsung.android.sm.base;

/** The app's default package lists under the name the crash and drain services use (ExcludeList). */
public final class AppListQuery extends ExcludeList {
    private AppListQuery() {
    }
}
