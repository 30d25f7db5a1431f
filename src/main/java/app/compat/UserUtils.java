/*
 * Works out which Android users and profiles count as the caller's own, the main user or the main
 * profile, using framework calls plus reflection for hidden APIs. getUserIdsToShow starts from the
 * calling user and adds managed profiles and, when the caller is the main user, secure folder
 * users. The main user and main profile are the system user unless the device runs in headless
 * system user mode. No state is kept, and each call queries the system services afresh.
 */
package app.compat;

import android.content.Context;
import android.content.pm.SemUserInfo;
import android.os.UserHandle;
import android.os.UserManager;

import com.samsung.android.knox.SemPersonaManager;

import app.ui.SwitchPredicate;
import app.glance2.GlanceHelper;
import app.util3.MiscUtils;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import com.samsung.android.compat.SemUserManager;

public abstract class UserUtils {

    /**
     * Fetches extended info for the handle's id and tests flag bit 2048. A missing info record
     * counts as false.
     */
    public static boolean hasProfileFlag(UserManager userManager, UserHandle user) {
        int id = user.getIdentifier();
        SemUserInfo semUserInfo = SemUserManager.semGetSemUserInfo(userManager, id);
        return semUserInfo != null && semUserInfo.hasFlags(2048);
    }

    /**
     * A null context gives an empty set. Otherwise the calling user's id is always in the result,
     * even if a system service or profile list is unavailable.
     */
    public static HashSet getUserIdsToShow(Context context) {
        HashSet ids = new HashSet();

        if (context == null) {
            return ids;
        }

        int currentUserId = GlobalCompat.getMyUserId();
        boolean isMainUser = isMainUser(context);
        ids.add(currentUserId);

        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager == null) {
            return ids;
        }

        List<UserHandle> userProfiles = userManager.getUserProfiles();
        if (userProfiles == null) {
            return ids;
        }

        for (UserHandle userProfile : userProfiles) {

            if (userProfile == null) {
                continue;
            }

            int id = userProfile.getIdentifier();
            boolean isManagedProfile = HiddenApiCompat.isManagedProfile(userManager, id);
            boolean isUserWithinSecureDict = false;

            if (isMainUser) {
                // Older platforms identify secure folder users by their id range
                if (!GlanceHelper.isSeslAtLeast180000()) {
                    // Both bounds are exclusive, so only ids 150 to 160 qualify: 150 does, while
                    // 149 and 161 do not.
                    if (id > 149 && id < 161) {
                        isUserWithinSecureDict = true;
                    }
                } else {
                    if (SemPersonaManager.isSecureFolderId(id)) {
                        isUserWithinSecureDict = true;
                    }
                }
            }

            // The set drops duplicates, so the calling user appearing again in the profile list
            // adds nothing.
            if (isManagedProfile || isUserWithinSecureDict) {
                ids.add(id);
            }
        }

        return ids;
    }

    /** The handle of the user in the foreground. */
    public static UserHandle getCurrentUserHandle(Context context) {
        return UserHandle.of(android.app.ActivityManager.getCurrentUser());
    }

    /** The user that owns the device in the background: the main user. */
    public static int getBackgroundDeviceId(Context context) {
        return getMainUserId(context);
    }

    public static int getMainUserId(Context context) {
        return getMainUserHandle(context).getIdentifier();
    }

    /**
     * With a null context, or outside headless system user mode, the main user is the system user.
     * Otherwise the hidden main-user lookup decides.
     */
    public static UserHandle getMainUserHandle(Context context) {
        return (context != null && UserManager.isHeadlessSystemUserMode())
                ? HiddenApiCompat.getMainUser(context)
                : UserHandle.SYSTEM;
    }

    /**
     * In headless mode this returns the first of the calling user's profiles that SwitchPredicate
     * with code 8 accepts, falling back to the system user when none does.
     */
    public static UserHandle getMainProfileHandle(Context context) {
        if (context == null || !UserManager.isHeadlessSystemUserMode()) {
            return UserHandle.SYSTEM;
        }

        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return (UserHandle) userManager.getUserProfiles()
                .stream()
                .filter(new SwitchPredicate(8, userManager))
                .findFirst()
                .orElse(UserHandle.SYSTEM);
    }

    public static int getMainProfileId(Context context) {
        return getMainProfileHandle(context).getIdentifier();
    }

    /**
     * Outside headless mode only user 0 is the main user. In headless mode UserManager.isMainUser
     * is called by reflection, with Boolean.FALSE passed to invokeSafely as the default.
     */
    public static boolean isMainUser(Context context) {
        if (context == null || !UserManager.isHeadlessSystemUserMode()) {
            return GlobalCompat.getMyUserId() == 0;
        }
        Object userManager = context.getSystemService("user");
        Method isMainUserMethod = MiscUtils.findMethod(UserManager.class, "isMainUser");
        return (Boolean) MiscUtils.invokeSafely(userManager, Boolean.FALSE, isMainUserMethod);
    }
}
