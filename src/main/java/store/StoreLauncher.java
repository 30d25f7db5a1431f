package store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.UserHandle;

/** Opens an app's page in the app store, for the user the app belongs to. */
public final class StoreLauncher {
    private StoreLauncher() {
    }

    public static void openStore(Context context, String packageName, int uid) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivityAsUser(intent, UserHandle.getUserHandleForUid(uid));
    }
}
