/*
 * Static wrappers that query audio, status bar, enterprise policy, device admin and telephony
 * services, turning failures into a logged fallback. Most return false or do nothing when the
 * service is missing or the call throws. getSimState instead returns -1 on failure, and
 * isSettingsChangeRestricted inverts a provider answer. No state is kept besides the log tag.
 */
package app.compat;

import android.app.Activity;
import android.app.SemStatusBarManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.util.List;
import com.samsung.android.compat.SemAudioManager;

/**
 * Wrappers around Samsung framework APIs that fail softly when they are unavailable.
 */
public abstract class LocalCompat {
    
    private static final String TAG = "SepLocalCompat";

    /**
     * Looks the service up by name and only logs the outcome; nothing is returned. If the lookup
     * throws, service stays null, so both warnings are logged.
     */
    public static void checkHcmManagerService(Context context) {
        Object service = null;
        try {
            
            SemLog.i(TAG, "Get HcmManagerService for LazyService");
            service = context.getSystemService("HcmManagerService");
        } catch (Exception | Error e) {
            SemLog.w(TAG, "Failed to get HcmManagerService", e);
        }
        
        if (service == null) {
            SemLog.w(TAG, "HcmManagerService is not found");
        }
    }

    /**
     * Returns false when AudioManager is unavailable or the vendor call throws; isFmRadioActive
     * below follows the same shape.
     */
    public static Boolean isVoiceCallActive(Context context) {
        boolean active = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                active = SemAudioManager.semIsVoiceCallActive(am);
            } catch (Exception | Error e) {
                Log.w(TAG, "error", e);
            }
        }
        
        return active;
    }
    
    public static Boolean isFmRadioActive(Context context) {
        boolean active = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                active = SemAudioManager.semIsFmRadioActive(am);
            } catch (Exception | Error e) {
                Log.w(TAG, "error", e);
            }
        }

        return active;
    }

    /**
     * The status bar service is fetched by its vendor name and cast. A null service is skipped and
     * any throwable is logged.
     */
    public static void collapsePanels(Context context) {
        try {
            SemStatusBarManager sbManager = (SemStatusBarManager) context.getSystemService("sem_statusbar");
            if (sbManager != null) {
                sbManager.collapsePanels();
            }
        } catch (Exception | Error e) {
            SemLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Wraps Activity.isResumed so that a throw, including one caused by a null activity, gives
     * false.
     */
    public static boolean isActivityResumed(Activity activity) {
        boolean result = false;
        try {
            result = activity.isResumed();
        } catch (Exception | Error e) {
            Log.w(TAG, "error", e);
        }

        return result;
    }

    /**
     * Returns true when settings changes are restricted, the inverse of the provider's answer.
     * oldValue is sent as the selection argument "true" or "false". allow starts as true, so no
     * row or an exception gives false, while a row reading "false" gives true.
     */
    public static boolean isSettingsChangeRestricted(Context context, boolean oldValue) {
        Boolean allow = true;
        Uri uri = Uri.parse("content://com.sec.knox.provider/RestrictionPolicy");
        if (uri != null) {
            String selection = String.valueOf(oldValue);
            try (Cursor cursor = context.getContentResolver().query(uri, null, "isSettingsChangesAllowed", new String[]{selection}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String isAllowed = cursor.getString(cursor.getColumnIndex("isSettingsChangesAllowed"));
                    allow = String.valueOf(true).equals(isAllowed);
                }
            } catch (Exception | Error e) {
                Log.w(TAG, "getRestrictionPolicyEnabled exception. " + e.getMessage());
            }
        }

        return !allow;
    }

    /**
     * Each active admin component is tested with a PackageFilter built from pkgName and flag 0,
     * and the method returns true if any matches. A null or empty admin list, a null policy
     * manager or an exception gives false.
     */
    public static Boolean isActiveAdmin(Context context, String pkgName) {
        boolean result = false;
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (dpm != null) {
            try {
                List<ComponentName> activeAdmins = dpm.getActiveAdmins();
                 if (activeAdmins != null && !activeAdmins.isEmpty()) {
                    PackageFilter packageFilter = new PackageFilter(pkgName, 0);
                    return activeAdmins.stream().anyMatch(packageFilter);
                }
            } catch (Exception e) {
                Log.w(TAG, "error", e);
            }
        }

        return result;
    }

    //  On multi-SIM devices the SIM in the default data slot is reported.
    public static int getSimState(Context context) {
        // The result is 0 when there is no TelephonyManager and -1 when the state query throws.
        int simState = 0;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            try {
                // With one slot or fewer, slot 0 is read directly.
                if (tm.getPhoneCount() <= 1) {
                    simState = tm.getSimState(0);
                } else {
                    // This stays -1 if the default data subscription cannot be resolved, for
                    // example when getActiveSubscriptionInfo returns null and getSimSlotIndex
                    // throws. The state is then queried for slot -1.
                    int defaultDataSlotId = -1;
                    try {
                        int defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                        SubscriptionManager subMgr = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
                        if (subMgr != null) {
                            defaultDataSlotId = subMgr.getActiveSubscriptionInfo(defaultDataSubscriptionId).getSimSlotIndex();
                        }
                    } catch (Exception e) {

                    }
                    simState = tm.getSimState(defaultDataSlotId);
                }
            } catch (Exception | Error e) {
                SemLog.e(TAG, e.getMessage());
                simState = -1;
            }
        }

        return simState;
    }
    
}
