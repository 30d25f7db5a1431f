// Stand-in for AndroidX RecyclerView.LayoutManager as one library build names it (short name c1_2):
// C is the list's width, G()/H() its left/right padding, u(i) the i-th row view, d()/e() whether it
// scrolls horizontally/vertically, E() the layout direction.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class c1_2 extends RecyclerView.LayoutManager {
    public int C;

    public final int G() {
        return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
    }

    public final int H() {
        return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
    }

    public final View u(int index) {
        return getChildAt(index);
    }

    public final boolean d() {
        return canScrollHorizontally();
    }

    public final boolean e() {
        return canScrollVertically();
    }

    public final int E() {
        return mRecyclerView == null ? View.LAYOUT_DIRECTION_LTR : mRecyclerView.getLayoutDirection();
    }
}
