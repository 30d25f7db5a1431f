package platform;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.UserInfo;
import android.os.UserManager;

import java.util.HashSet;
import java.util.Set;

import app.compat.UserUtils;

/** The users the background ad restriction setting is read and written for. */
public final class AdRestrictionHelper {
    private AdRestrictionHelper() {
    }

    /** The user in the foreground. */
    public static int getCurrentUserId(Context context) {
        return ActivityManager.getCurrentUser();
    }

    /** The foreground user as a user handle. */
    public static android.os.UserHandle getUserHandle(Context context) {
        return android.os.UserHandle.of(getCurrentUserId(context));
    }

    /** The setting belongs to the main profile, whichever user calls. */
    public static int getAdRestrictionUid(Context context) {
        return UserUtils.getMainProfileId(context);
    }

    /** The key the background ad restriction switch is stored under. */
    public static String getSettingKey(Context context) {
        return "BG_AD_RESTRICTION_BY_AI";
    }

    /** The ids of the current user and of its profiles (a work profile, for example). */
    public static Set<Integer> getCurrentProfileUserIds(Context context) {
        Set<Integer> ids = new HashSet<>();
        int currentUserId = getCurrentUserId(context);
        ids.add(currentUserId);
        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager != null) {
            for (UserInfo profile : userManager.getProfiles(currentUserId)) {
                ids.add(profile.id);
            }
        }
        return ids;
    }
}
