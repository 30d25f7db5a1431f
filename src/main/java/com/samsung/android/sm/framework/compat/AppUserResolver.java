package com.samsung.android.sm.framework.compat;

/** The user that owns a uid (each user has a range of 100000 uids). */
public final class AppUserResolver {

    private static final int PER_USER_RANGE = 100000;

    private AppUserResolver() {
    }

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }
}
