package system;

import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

/** Calls on the system that need another user than the app's own. */
public final class SystemCompat {
    private SystemCompat() {
    }

    public static void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        context.startActivityAsUser(intent, user);
    }
}
