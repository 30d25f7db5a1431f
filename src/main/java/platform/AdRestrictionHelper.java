package platform;

import android.app.ActivityManager;
import android.content.Context;

import app.compat.UserUtils;

/** The users the background ad restriction setting is read and written for. */
public final class AdRestrictionHelper {
    private AdRestrictionHelper() {
    }

    /** The user in the foreground. */
    public static int getCurrentUserId(Context context) {
        return ActivityManager.getCurrentUser();
    }

    /** The setting belongs to the main profile, whichever user calls. */
    public static int getAdRestrictionUid(Context context) {
        return UserUtils.getMainProfileId(context);
    }

    /** The key the background ad restriction switch is stored under. */
    public static String getSettingKey(Context context) {
        return "BG_AD_RESTRICTION_BY_AI";
    }
}
