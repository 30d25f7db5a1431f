// Stand-in for the support-library ActivityCompat (android.support.v4.app): permission helpers over Activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
