package restrictions;

import android.os.UserHandle;
import android.os.UserManager;

/** Which users the background ad restriction applies to. */
public final class AdRestrictionHelper {
    private AdRestrictionHelper() {
    }

    /** A user counts while it runs on the device. */
    public static boolean isValidUser(UserManager userManager, UserHandle user) {
        return userManager.isUserRunning(user);
    }
}
