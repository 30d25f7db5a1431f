// Stand-in for a library helper under the short package and name one version of the code uses: the dashboard's
// care report view model calls a(context) once with the application context and keeps no result. Only that
// call is known; the stand-in checks that the context is there.
package mg;

import android.content.Context;

import java.util.Objects;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context) {
        Objects.requireNonNull(context, "context");
    }
}
