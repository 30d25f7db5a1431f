// Stand-in for WorkManager Logger (short name o_2): f makes a tag, d gives the logger, a/b log at debug/error when
// the level {@code a} allows.
package n6;

import android.util.Log;

public final class o_2 {
    private static final o_2 INSTANCE = new o_2(Log.INFO);

    /** The lowest level that is logged. */
    public final int a;

    public o_2(int level) {
        a = level;
    }

    /** The tag WorkManager logs under for {@code name}: "WM-" + name, at most 23 characters. */
    public static String f(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static o_2 d() {
        return INSTANCE;
    }

    /** Debug. */
    public void a(String tag, String message) {
        if (a <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    /** Error. */
    public void b(String tag, String message) {
        if (a <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
