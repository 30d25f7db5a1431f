// Stand-in for AndroidX RecyclerView.LayoutParams as one library build names it (short name d1_2):
// b holds the insets its item decorations add around the row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class d1_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public d1_2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public d1_2(int width, int height) {
        super(width, height);
    }

    public d1_2(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public d1_2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
