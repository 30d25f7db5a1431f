/*
 * Static helpers that call vendor framework classes, enterprise policy providers and hidden
 * platform APIs, catching failures so that callers get a neutral value instead of a crash. Most
 * methods try one call, log on failure, and return null, -1, 0, false, an empty string or, for the
 * policy check, true. vibrate chains getVibrationIndex into createHapticWaveform and then the
 * system Vibrator. No state is shared beyond the log tag.
 */
package app.compat;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.UserHandle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.knox.SemEnterpriseDeviceManager;
import com.samsung.android.util.SemLog;
import com.samsung.android.compat.SemAudioManager;
import com.samsung.android.compat.SemDialog;
import com.samsung.android.compat.SemHapticFeedbackConstants;
import com.samsung.android.compat.SemUiModeManager;
import com.samsung.android.compat.SemVibrationEffect;
import com.samsung.android.compat.SemView;

/**
 * Wrappers around Samsung framework APIs that fail softly when they are unavailable.
 */
public abstract class GlobalCompat {
    
    private static final String TAG = "SepGlobalCompat";
    
    /**
     * Any Exception, such as a failing manager call, is logged and yields null; Errors are not
     * caught here.
     */
    public static Bundle getAppRestrictions(Context context) {
        try {
            SemEnterpriseDeviceManager edm = SemEnterpriseDeviceManager.getInstance(context);
            return edm.getApplicationRestrictions("com.android.settings");
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
        return null;
    }

    /**
     * Also catches Error, so a missing package and a failing framework call both give null after
     * logging.
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(pkgName);
            return icon;
        } catch (Exception | Error e) {
            SemLog.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * policy is both the selection and the column read from the first row. The answer starts as
     * true, so no row, a null cursor or an exception all report the policy as enabled. Only a row
     * reading exactly "true" keeps it true; "false" or null turns it false.
     */
    public static boolean isRestrictionPolicyEnabled(Context context, Uri contentUri, String policy, String[] selectionArgs) {
        boolean allow = true;
        try (Cursor cursor = context.getContentResolver().query(contentUri, null, policy, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String isAllowed = cursor.getString(cursor.getColumnIndex(policy));
                allow = String.valueOf(true).equals(isAllowed);
            }
        } catch (Exception | Error e) {
            Log.w(TAG, "getRestrictionPolicyEnabled exception. " + e.getMessage());
        }

        SemLog.i(TAG, policy + " is " + allow);
        return allow;
    }

    /**
     * Catching Error lets a framework without SemUiModeManager yield null instead of a linkage
     * failure; getExitDesktopModeAction works the same way.
     */
    public static String getEnterDesktopModeAction() {
        String result = null;
        try {
            result = SemUiModeManager.SEM_ACTION_ENTER_DESKTOP_MODE;
        } catch (Exception | Error e) {
            
        }
        return result;
    }

    public static String getExitDesktopModeAction() {
        String result = null;
        try {
            result = SemUiModeManager.SEM_ACTION_EXIT_DESKTOP_MODE;
        } catch (Exception | Error e) {
            
        }
        return result;
    }

    /**
     * This is the same URI that LocalCompat.isSettingsChangeRestricted parses inline; the result
     * is null only if parsing throws.
     */
    public static Uri getRestrictionPolicyUri() {
        try {
            return Uri.parse("content://com.sec.knox.provider/RestrictionPolicy");
        }catch (Exception | Error e) {
            SemLog.w(TAG, "failed to get RestrictionPolicy uri");
        }
        return null;
    }
    
    /**
     * Maps haptic constant 10 to a vibration index, builds a notification-strength waveform and
     * plays it without audio attributes. A missing index method gives index 0, a failed waveform
     * gives a null effect, and anything thrown is caught and logged.
     */
    public static void vibrate(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            VibrationEffect haptic = createHapticWaveform(getVibrationIndex(10), SemVibrationEffect.SemMagnitudeType.TYPE_NOTIFICATION);
            if (vibrator != null) {
                vibrator.vibrate(haptic, (AudioAttributes) null);
            }
        } catch (Exception | Error e) {
            SemLog.e(TAG, e.getMessage());
        }
    }
    
    public static UserHandle userHandleOf(int userId) {
        try {
            return UserHandle.of(userId);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
        return null;
    }
    
    /**
     * This and the other user-id helpers below, except getCurrentUserId, return -1 silently when
     * the call throws an Exception.
     */
    public static int getCallingUserId() {
        try {
            return UserHandle.getCallingUserId();
        } catch (Exception e) {
        }
        return -1;
    }
    
    /**
     * Any Exception from SemCscFeature is swallowed and an empty string is returned.
     */
    public static String getCscString(String feature) {
        try {
            return SemCscFeature.getInstance().getString(feature);
        } catch (Exception e) {
        }
        return "";
    }
    
    /**
     * False is both the default for an absent feature and the result when the lookup throws.
     * Because the primitive is boxed on return, callers never receive null.
     */
    public static Boolean getCscBoolean(String feature) {
        boolean selected = false;
        try {
            selected = SemCscFeature.getInstance().getBoolean(feature, false);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }

        return selected;
    }

    /**
     * A null anchor returns early; failures are logged, not rethrown.
     */
    public static void setDialogAnchorView(Dialog dialog, View anchor) {
        try {
            if (anchor == null) return;
            SemDialog.semSetAnchor(dialog, anchor);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }
    
    /**
     * Here the guard is on the dialog: a null dialog is a no-op, and the offsets pass through
     * unchanged.
     */
    public static void setDialogAnchor(Dialog dialog, int offsetX, int offsetY) {
        try {
            if (dialog == null) return;
            SemDialog.semSetAnchor(dialog, offsetX, offsetY);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }

    /**
     * The argument order differs: callers pass position, color, view, while SemView takes view,
     * position, color.
     */
    public static void setRoundedCornerColor(int position, int color, View view) {
        try {
            SemView.semSetRoundedCornerColor(view, position, color);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }

    public static void setRoundedCorners(int cornerRadius, View view) {
        try {
            SemView.semSetRoundedCorners(view, cornerRadius);
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }


    /**
     * time is passed as the wake-up event time, with reason 0 and a fixed tag string; a null
     * PowerManager is skipped.
     */
    public static void wakeUp(Context context, long time) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                powerManager.wakeUp(time, 0, "priridex");
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        }
    }

    /**
     * Only NoSuchMethodError is caught, giving index 0; other throwables reach the caller, and
     * vibrate catches them there.
     */
    public static Integer getVibrationIndex(int hapticConstant) {
        int vibrationIndex = 0;
        try {
            vibrationIndex = SemHapticFeedbackConstants.semGetVibrationIndex(hapticConstant);
        } catch (NoSuchMethodError err) {
            Log.w(TAG, "error " + err.getMessage());
        }
        return vibrationIndex;
    }
    
    /**
     * Returns null when the method is missing or rejects the index, and the index is logged for
     * IllegalArgumentException; other throwables propagate.
     */
    public static VibrationEffect createHapticWaveform(int hapticIndex, SemVibrationEffect.SemMagnitudeType magnitudeType) {
        VibrationEffect haptic = null;
        try {
            haptic = SemVibrationEffect.semCreateWaveform(hapticIndex, -1, magnitudeType);
        } catch (NoSuchMethodError err) {
            Log.w(TAG, "error " + err.getMessage());
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "IllegalArgumentException. hapticType was " + hapticIndex);
        }
        return haptic;
    }

    /** The user in the foreground. */
    public static int getCurrentUserId() {
        // There is no try here, so anything ActivityManager throws reaches the caller.
        return ActivityManager.getCurrentUser();
    }

    public static int getMyUserId() {
        try {
            return  UserHandle.myUserId();
        } catch (Exception e) {

        }
        return -1;
    }

    public static int getUserId(int uid) {
        try {
            return  UserHandle.getUserId(uid);
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * A null handle throws NullPointerException inside the try, so the result is -1.
     */
    public static int getUserIdentifier(android.os.UserHandle userHandle) {
        try {
            return  userHandle.getIdentifier();
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Without an AudioManager the answer is false and SemAudioManager is never called.
     */
    public static Boolean isRecordActive(Context context) {
        boolean active = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            try {
                active = SemAudioManager.semIsRecordActive(am, -1);
            } catch (Exception | Error e) {
                Log.w(TAG, "error", e);
            }
        }
        return active;
    }

}
