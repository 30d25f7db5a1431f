// Stand-in for AndroidX ConstraintLayout: lays its children out plainly, as a FrameLayout does
// (constraints are not solved). Its layout parameters are called under the short name b_2.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Object mConstraintSet;

    /** Takes a constraint set; this plain layout applies none. */
    public void setConstraintSet(Object set) {
        mConstraintSet = set;
        requestLayout();
    }

    @Override
    public b_2 generateLayoutParams(AttributeSet attrs) {
        return new b_2(getContext(), attrs);
    }

    @Override
    protected b_2 generateDefaultLayoutParams() {
        return new b_2(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new b_2((MarginLayoutParams) p) : new b_2(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof b_2;
    }

    /** ConstraintLayout.LayoutParams: O is the horizontal weight, q a constraint target id. */
    public static class b_2 extends app.layout.ConstraintLayoutParams {
        public float O = -1f;
        public int q = -1;
        /** Two more constraint target ids (top and bottom anchors), kept as set. */
        public int t = -1;
        public int v = -1;

        public b_2(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public b_2(int width, int height) {
            super(width, height);
        }

        public b_2(MarginLayoutParams source) {
            super(source);
        }

        public b_2(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
