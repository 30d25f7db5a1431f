// Stand-in for MPAndroidChart Utils under its short name.
package b8;

import android.content.res.Resources;

public final class h {
    private h() {
    }

    /** Converts dp to pixels. */
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
