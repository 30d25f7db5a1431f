package app.user;

import android.os.UserHandle;

/** Users of the device by id and by app uid. */
public final class UserUtils {
    private UserUtils() {
    }

    /** The user an app uid belongs to. */
    public static int getUserId(int uid) {
        return UserHandle.getUserId(uid);
    }

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }
}
