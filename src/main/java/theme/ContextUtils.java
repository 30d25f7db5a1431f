package theme;

import android.content.Context;
import android.content.res.TypedArray;

/** Colors of the current theme. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The theme's window background color (android:colorBackground). */
    public static int getBackgroundColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
