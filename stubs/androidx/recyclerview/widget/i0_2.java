// Stand-in for AndroidX LinearSmoothScroller (short name i0_2): b/c give the offset that lines a
// row's start/end up with the list, d the scroll speed per pixel, f the direction to a position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

public class i0_2 extends RecyclerView.SmoothScroller {
    protected final Context mContext;

    public i0_2(Context context) {
        mContext = context;
    }

    public int b(View view, int snapPreference) {
        return 0;
    }

    public int c(View view, int snapPreference) {
        return 0;
    }

    public float d(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    public PointF f(int targetPosition) {
        return new PointF(0f, 1f);
    }
}
