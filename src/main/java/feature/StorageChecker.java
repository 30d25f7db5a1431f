package feature;

import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.util.Log;

/** Whether the storage entries are hidden: they are when the file manager app is hidden for the user. */
public final class StorageChecker {
    private StorageChecker() {
    }

    public static boolean shouldHideStorage(PackageManager packageManager, UserHandle userHandle) {
        try {
            return packageManager.getApplicationHiddenSettingAsUser("com.sec.android.app.myfiles", userHandle);
        } catch (RuntimeException e) {
            Log.w("DC.StorageChecker", "hidden setting err", e);
            return false;
        }
    }
}
