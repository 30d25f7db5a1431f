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
}
