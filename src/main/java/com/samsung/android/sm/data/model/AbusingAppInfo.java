package com.samsung.android.sm.data.model;

/** An installed app that the system-abnormal policy lists, with its installed version. */
public class AbusingAppInfo {

    private final String packageName;
    private final long version;

    public AbusingAppInfo(String packageName, long version) {
        this.packageName = packageName;
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getVersion() {
        return version;
    }
}
