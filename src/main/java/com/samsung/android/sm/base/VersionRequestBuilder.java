package com.samsung.android.sm.base;

import android.content.Context;

import app.util.LocaleUtils;
import app.util.StubUpdateUtils;

import com.samsung.android.sm.common.util.AppUpdateChecker;

/** The store requests of the update check: the query for a package's version, and whether a package is up to date. */
public class VersionRequestBuilder {
    /** The store's update-check query for packageName; requestType names the request (1001 is a version check). */
    public String build(Context context, int requestType, String packageName) {
        return StubUpdateUtils.buildStubUpdateUrl(context, packageName, LocaleUtils.getCountryCode());
    }

    /** True when the installed package is at least the version the store last offered (or none was offered). */
    public boolean isLatestVersion(Context context, String packageName) {
        return new AppUpdateChecker().checkVersion(context, packageName);
    }
}
