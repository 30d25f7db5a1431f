// Stand-in for AndroidX SnapHelper (short name l0_2): e(layoutManager) picks the row to snap to,
// b(layoutManager, view) the distance (x, y) that brings it to the list's start.
package androidx.recyclerview.widget;

import android.view.View;

public class l0_2 {
    public View e(RecyclerView.LayoutManager layoutManager) {
        RecyclerView list = layoutManager.mRecyclerView;
        if (list == null) {
            return null;
        }
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int distance = Math.abs(child.getTop() - list.getScrollY() - list.getPaddingTop());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    public int[] b(RecyclerView.LayoutManager layoutManager, View view) {
        RecyclerView list = layoutManager.mRecyclerView;
        int[] out = new int[2];
        if (list != null) {
            if (layoutManager.canScrollHorizontally()) {
                out[0] = view.getLeft() - list.getScrollX() - list.getPaddingLeft();
            }
            if (layoutManager.canScrollVertically()) {
                out[1] = view.getTop() - list.getScrollY() - list.getPaddingTop();
            }
        }
        return out;
    }
}
