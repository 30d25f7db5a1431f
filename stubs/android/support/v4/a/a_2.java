// Stand-in for the support-library ContextCompat under the short name one version of the code uses:
// a(context, permission) checks a permission of this process.
package android.support.v4.a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
