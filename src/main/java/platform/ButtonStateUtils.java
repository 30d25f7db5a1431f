package platform;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.UserHandle;

import com.samsung.android.compat.SemUiModeManager;
import com.samsung.android.util.SemLog;

/** User and uid helpers, the desktop-mode actions and the platform policy lookups. */
public final class ButtonStateUtils {
    private static final String TAG = "ButtonStateUtils";

    private ButtonStateUtils() {
    }

    /** The user in the foreground. */
    public static int getCurrentUserId() {
        return ActivityManager.getCurrentUser();
    }

    public static int currentUserId() {
        return getCurrentUserId();
    }

    /** The user this process runs as. */
    public static int getMyUserId() {
        return UserHandle.myUserId();
    }

    public static int getCallingUserId() {
        return UserHandle.getCallingUserId();
    }

    /** The user that a uid belongs to. */
    /** The user this process runs as. */
    public static int getUserId() {
        return UserHandle.myUserId();
    }

    public static int getUserId(int uid) {
        return UserHandle.getUserId(uid);
    }

    public static int getUserIdFromUid(int uid) {
        return UserHandle.getUserId(uid);
    }

    public static int getUserId(UserHandle userHandle) {
        return userHandle.getIdentifier();
    }

    public static int getIdentifier(UserHandle userHandle) {
        return userHandle.getIdentifier();
    }

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }

    public static String getDexConnectAction() {
        return SemUiModeManager.SEM_ACTION_ENTER_KNOX_DESKTOP_MODE;
    }

    public static String getDexDisconnectAction() {
        return SemUiModeManager.SEM_ACTION_EXIT_KNOX_DESKTOP_MODE;
    }

    /**
     * The device policy provider that answers whether powering off is allowed. Without an
     * enterprise policy service the device has none, and callers treat the action as allowed.
     */
    public static Uri getPowerPolicyUri() {
        return null;
    }

    /**
     * Asks the policy provider for one boolean policy: the first row's column of that name reads
     * "true" or "false". Allowed (true) when the provider gives no answer.
     */
    public static boolean queryBoolean(Context context, Uri uri, String name, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, name, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(name);
                String value = cursor.getString(index < 0 ? 0 : index);
                return !"false".equalsIgnoreCase(value);
            }
        } catch (Exception e) {
            SemLog.w(TAG, "queryBoolean " + name + " failed", e);
        }
        return true;
    }

    /** True while any app plays audio. */
    public static boolean isPlaybackActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && !audioManager.getActivePlaybackConfigurations().isEmpty();
    }

    /** Records when an RX device last connected for power share, in the power share preferences. */
    public static void setLastRxTime(Context context, long time) {
        context.getSharedPreferences("power_share", Context.MODE_PRIVATE).edit().putLong("last_rx_time", time).apply();
    }
}
