package app.user;

import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

/** Starts screens for a given user. */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        context.startActivityAsUser(intent, user);
    }
}
