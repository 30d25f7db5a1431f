// Stand-in for Material's transient bottom bar (short name h9.g_2): the main-thread handler its
// show (what 0) and dismiss (what 1) messages go through (y).
package h9;

import android.os.Handler;
import android.os.Looper;

public class g_2 {
    public static final Handler y = new Handler(Looper.getMainLooper());
}
