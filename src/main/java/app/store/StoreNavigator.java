package app.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserHandle;

/** Opens an app's page in the app store, for the user who owns the app. */
public final class StoreNavigator {
    private StoreNavigator() {
    }

    public static void openStore(Context context, String packageName, int uid) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivityAsUser(intent, UserHandle.of(UserHandle.getUserId(uid)));
    }
}
