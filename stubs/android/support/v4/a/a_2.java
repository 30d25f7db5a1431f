// Stand-in for the old support library's ContextCompat, under the short name the code calls:
// a(context, permission) checks a permission.
package android.support.v4.a;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
