package appcontrol;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;

/**
 * Opens an app's page in the store it was installed from: the phone maker's store, else the
 * Play store. No page opens when neither store is on the device.
 */
public final class StoreNavigator {
    private static final String TAG = "StoreNavigator";
    private static final String MAKER_STORE = "com.sec.android.app.samsungapps";

    private StoreNavigator() {
    }

    private static int toUserId(int userOrUid) {
        return userOrUid >= Process.FIRST_APPLICATION_UID ? UserHandle.getUserId(userOrUid) : userOrUid;
    }

    /** The store page of the app, for the store that installed it (the maker's store by default). */
    public static Intent storeIntent(Context context, String packageName) {
        String installer = null;
        try {
            installer = context.getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.w(TAG, "no install source: " + packageName);
        }
        Intent intent;
        if ("com.android.vending".equals(installer)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName));
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Whether a store page can be opened for the app of the user. */
    public static boolean canOpenStore(Context context, String packageName, int userOrUid) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfoAsUser(packageName, 0, toUserId(userOrUid));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return storeIntent(context, packageName).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean canGoToStore(Context context, String packageName, int userId) {
        return canOpenStore(context, packageName, userId);
    }

    /** Opens the app's store page; false when no store could open it. */
    public static boolean openStore(Context context, String packageName, int userOrUid) {
        try {
            context.startActivity(storeIntent(context, packageName));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no store for " + packageName);
            return false;
        }
    }

    public static boolean goToStore(Context context, String packageName, int userId) {
        return openStore(context, packageName, userId);
    }
}
