// Stand-in for AndroidX LinearLayoutManager: tells the RecyclerView stand-in to stack its rows
// vertically or horizontally. Short names as called: i1 sets the orientation,
// R0/S0 give the first/last visible position, h1 scrolls to a position with an offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class LinearLayoutManager extends c1_2 {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public final void i1(int orientation) {
        setOrientation(orientation);
    }

    /** Called as the list lays out its rows (onLayoutChildren). */
    public void g0(i1 recycler, p1_2 state) {
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller scroller) {
        if (mRecyclerView != null && scroller.getTargetPosition() != RecyclerView.NO_POSITION) {
            mRecyclerView.smoothScrollToPosition(scroller.getTargetPosition());
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        Rect visible = visibleArea(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (intersects(rv.getChildAt(i), visible)) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return RecyclerView.NO_POSITION;
        }
        Rect visible = visibleArea(rv);
        for (int i = rv.getChildCount() - 1; i >= 0; i--) {
            if (intersects(rv.getChildAt(i), visible)) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public final int R0() {
        return findFirstVisibleItemPosition();
    }

    public final int S0() {
        return findLastVisibleItemPosition();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        View view = findViewByPosition(position);
        if (mRecyclerView != null && view != null) {
            if (mOrientation == VERTICAL) {
                mRecyclerView.scrollBy(0, view.getTop() - offset - mRecyclerView.getScrollY());
            } else {
                mRecyclerView.scrollBy(view.getLeft() - offset - mRecyclerView.getScrollX(), 0);
            }
        }
    }

    public final void h1(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    private static Rect visibleArea(RecyclerView rv) {
        return new Rect(rv.getScrollX(), rv.getScrollY(), rv.getScrollX() + rv.getWidth(), rv.getScrollY() + rv.getHeight());
    }

    private static boolean intersects(View child, Rect visible) {
        return child.getVisibility() != View.GONE && child.getRight() > visible.left && child.getLeft() < visible.right
                && child.getBottom() > visible.top && child.getTop() < visible.bottom;
    }
}
