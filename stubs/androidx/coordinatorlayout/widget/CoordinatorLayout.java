// Stand-in for AndroidX CoordinatorLayout: lays its children out as a FrameLayout does, letting a
// child's Behavior measure and lay it out first when it wants to, and passes nested scrolls on to
// the behaviors.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.onMeasureChild(this, child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    private WindowInsetsCompat mLastInsets;

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        mLastInsets = WindowInsetsCompat.toWindowInsetsCompat(insets);
        return super.onApplyWindowInsets(insets);
    }

    public final WindowInsetsCompat getLastWindowInsets() {
        return mLastInsets;
    }

    /** The views child depends on (per its behavior's layoutDependsOn). */
    public List<View> m(View child) {
        List<View> dependencies = new ArrayList<>();
        Behavior behavior = behaviorOf(child);
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != child && behavior != null && behavior.layoutDependsOn(this, child, other)) {
                dependencies.add(other);
            }
        }
        return dependencies;
    }

    /** Measures a child the plain way (for behaviors). */
    public void onMeasureChild(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /** Lays a child out the plain way (for behaviors). */
    public void onLayoutChild(View child, int layoutDirection) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int l = getPaddingLeft() + lp.leftMargin;
        int t = getPaddingTop() + lp.topMargin;
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
    }

    private static Behavior behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).getBehavior() : null;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        boolean accepted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = behaviorOf(view);
            if (behavior != null && behavior.onStartNestedScroll(this, view, child, target, axes, 0)) {
                accepted = true;
            }
        }
        return accepted;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = behaviorOf(view);
            if (behavior != null) {
                behavior.onNestedPreScroll(this, view, target, dx, dy, consumed, 0);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            Behavior behavior = behaviorOf(view);
            if (behavior != null) {
                behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0, new int[2]);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Child layout parameters: gravity, margins and the child's behavior. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        private Behavior mBehavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }

    /** Lets a child take part in measuring, layout and nested scrolls. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        /** A dependency moved; true when the child changed in response. */
        public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
            return false;
        }

        public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return false;
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
            return false;
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        }
    }
}
