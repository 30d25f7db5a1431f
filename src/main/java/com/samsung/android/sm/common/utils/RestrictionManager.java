package com.samsung.android.sm.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.util.SemLog;

/**
 * Utility class for checking and querying app restrictions via SemAppRestrictionManager API.
 *
 * <p>
 * Use this class to verify whether an app can be restricted and to query existing restriction
 * state. For actually applying restriction, use {@link AppRestrictUtil}.
 * </p>
 *
 * <p><b>Methods:</b></p>
 * <ul>
 *   <li>{@link #canRestrictWithWidgetOrQuickTile(String, int, boolean)} - with optional verbose logging</li>
 *   <li>{@link #getMaskedRestrictReason(int, String)} - masked canRestrictWithReason result (bits 0x100008L)</li>
 *   <li>{@link #isBackgroundRestricted(int, String)} - whether type 0 restriction is enabled</li>
 *   <li>{@link #isDozeRestricted(int, String)} - whether type 3 restriction is enabled</li>
 *   <li>{@link #isDeepSleepRestricted(int, String)} - whether type 1 restriction is enabled</li>
 * </ul>
 */
@SuppressLint("ParcelCreator")
public class RestrictionManager extends SemAppRestrictionManager {

    // Fields
    private static final String TAG = "DC.RestrictionManager";

    // Constructors
    /**
     * Constructor.
     *
     * @param con Context for restriction manager
     */
    public RestrictionManager(Context con) {
        super(con);
    }

    // Public API Methods
    /**
     * Checks if app can be restricted, also accepting apps that are only blocked because of
     * widget or quick tile usage.
     * <p><b>Verification (any condition true => return true):</b></p>
     * <ol>
     *   <li>Standard canRestrict: canRestrict(0x0, packageName, uid) returns true</li>
     *   <li>canRestrictWithReason(0x0, packageName, uid) returns exactly 0x8, 0x100000 or 0x100008</li>
     * </ol>
     *
     * @param packageName Package name of the app to check
     * @param uid         User ID to verify restriction status
     * @param useLogging   Enable verbose logging for debugging purposes
     * @return true if the app can be restricted via widget or quick tile, false otherwise
     */
    public final boolean canRestrictWithWidgetOrQuickTile(String packageName, int uid, boolean useLogging) {
        // Condition 1: Standard canRestrict - canRestrict(0x0, packageName, uid) returns true
        if (canRestrict(0, packageName, uid)) {
            if (useLogging) SemLog.d(TAG, "canRestrictWithWidgetQuickTileException: true (canRestrict true)");
            return true;
        }

        // Condition 2: reason value from canRestrictWithReason(0x0, packageName, uid)
        boolean hasWidgetQuickTileReason = false;
        // The reason must equal one of the three values exactly, so 0x8 or 0x100000 combined with
        // any other bit returns false. 0x100008 is those two bits together. This is queried only
        // when canRestrict is false.
        long reason = canRestrictWithReason(0, packageName, uid);
        if (reason == 8L || reason == 1048576L || reason == 1048584L) {
            hasWidgetQuickTileReason = true;
        }

        if (hasWidgetQuickTileReason) {
            if (useLogging) SemLog.d(TAG, "canRestrictWithWidgetQuickTileException: true (canRestrict false but widget or quicktile)");
            return true;
        }

        if (useLogging) SemLog.d(TAG, "canRestrictWithWidgetQuickTileException: false");
        return false;
    }

    /**
     * The masked restriction reason of an installed package (see getMaskedRestrictReason), for the
     * uid of its PackageInfo.
     */
    public final long getRestrictionFlag(android.content.pm.PackageInfo packageInfo, String packageName) {
        return getMaskedRestrictReason(packageInfo.applicationInfo.uid, packageName);
    }

    /**
     * Returns masked canRestrictWithReason result (mask bits 0x100008L).
     *
     * @param uid         User ID to verify restriction status
     * @param packageName Package name of the app to check
     * @return Masked canRestrictWithReason result (reason & 0x100008L)
     */
    public final long getMaskedRestrictReason(int uid, String packageName) {
        // Parameters are (uid, packageName), reversed from the platform call. Masking keeps only
        // the two bits accepted by canRestrictWithWidgetOrQuickTile: a raw 0x100009 returns
        // 0x100008, and 0x1 returns 0. A nonzero result here does not mean that method would
        // accept the app, since it needs an exact match.
        long reason = canRestrictWithReason(0, packageName, uid);
        Log.i(TAG, "canRestrictWithReason / pkg: " + packageName + ", uid: " + uid + ", reason: 0x" + Long.toHexString(reason));
        return reason & 0x100008L;
    }

    /**
     * Checks whether background restriction is applied (type 0).
     *
     * @param uid         UID.
     * @param packageName Package name.
     * @return true if type 0 restriction exists with state 1, false otherwise.
     */
    public final boolean isBackgroundRestricted(int uid, String packageName) {
        // Each of these checks queries and expects the same type, so the answer rests on a
        // non-null info with state 1.
        return matchesRestrictionType(super.getRestrictionInfo(0, packageName, uid), 0);
    }

    /**
     * Checks whether doze (auto deep sleep) restriction is applied (type 3).
     *
     * @param uid         UID.
     * @param packageName Package name.
     * @return true if type 3 restriction exists with state 1, false otherwise.
     */
    public final boolean isDozeRestricted(int uid, String packageName) {
        return matchesRestrictionType(
                super.getRestrictionInfo(3, packageName, uid),
                3);
    }

    /**
     * Checks whether deep sleep restriction is applied (type 1).
     *
     * @param uid  UID.
     * @param pkg  Package name.
     * @return true if type 1 restriction exists with state 1, false otherwise.
     */
    public final boolean isDeepSleepRestricted(int uid, String pkg) {
        return matchesRestrictionType(getRestrictionInfo(1, pkg, uid), 1);
    }

    /** Whether the app is in deep sleep (type 1 restriction applied). */
    public final boolean isRestricted(int uid, String packageName) {
        return isDeepSleepRestricted(uid, packageName);
    }

    /** Whether the app's deep sleep restriction was set by the user by hand. */
    public final boolean isUserSet(int uid, String packageName) {
        RestrictionInfo info = getRestrictionInfo(1, packageName, uid);
        return info != null && "added_from_user_manual".equals(info.getReason());
    }

    /** Whether the app is already in deep sleep (type 1 restriction applied). */
    public final boolean isAlreadyRestricted(int uid, String packageName) {
        return isRestricted(uid, packageName);
    }

    /** Whether the app is on the never-restricted list (type 2 restriction applied). */
    public final boolean isExcluded(int uid, String packageName) {
        return matchesRestrictionType(getRestrictionInfo(2, packageName, uid), 2);
    }

    /** Whether the app is exempt from restriction, that is, on the never-restricted list. */
    public final boolean isRestrictionExempt(int uid, String packageName) {
        return isExcluded(uid, packageName);
    }

    /** Whether the app is sleeping (type 0 background restriction applied). */
    public final boolean isSleeping(int uid, String packageName) {
        return isBackgroundRestricted(uid, packageName);
    }

    /**
     * Returns true if restriction info exists, is of the expected type, and state is 1 (enabled).
     */
    public static boolean matchesRestrictionType(final RestrictionInfo restrictionInfo, final int expectedType) {
        // A null info yields false instead of throwing.
        return restrictionInfo != null
                && restrictionInfo.getType() == expectedType
                && restrictionInfo.getState() == 1;
    }

}
