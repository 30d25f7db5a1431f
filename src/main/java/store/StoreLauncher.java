package store;

import android.content.Context;
import android.os.UserHandle;

import appcontrol.StoreNavigator;

/** Opens an app's page in the store that installed it, for the user the app belongs to. */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    public static void openStore(Context context, String packageName, int uid) {
        context.startActivityAsUser(StoreNavigator.storeIntent(context, packageName), UserHandle.getUserHandleForUid(uid));
    }
}
