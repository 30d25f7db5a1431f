package a0;

import android.util.Log;

/** A log line that ends with a flag: the builder's text, then the flag, under the tag. */
public final class c_2 {
    private c_2() {
    }

    public static void x(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }
}
