package appcontrol;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;

/** Stops an app of a user, and tells whether it can be stopped (installed and not already stopped). */
public final class AppBackgroundRestrictor {
    private static final String TAG = "AppBackgroundRestrictor";

    private AppBackgroundRestrictor() {
    }

    private static int toUserId(int userOrUid) {
        return userOrUid >= Process.FIRST_APPLICATION_UID ? UserHandle.getUserId(userOrUid) : userOrUid;
    }

    public static boolean canForceStop(Context context, String packageName, int userOrUid) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfoAsUser(packageName, 0, toUserId(userOrUid));
            return (info.flags & ApplicationInfo.FLAG_STOPPED) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Force-stops the app for the user; false when the system refused. */
    public static boolean forceStop(Context context, String packageName, int userOrUid) {
        try {
            context.getSystemService(ActivityManager.class).forceStopPackageAsUser(packageName, toUserId(userOrUid));
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "forceStop failed: " + packageName, e);
            return false;
        }
    }
}
