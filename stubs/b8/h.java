// Stand-in for MPAndroidChart Utils under its short name.
package b8;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class h {
    private h() {
    }

    /** Converts dp to pixels. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The height of a text's bounds in a paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
