// Stand-in for AndroidX ConstraintLayout.LayoutParams under the name this code imports it by:
// margins plus the start and end anchor ids (startToStart, endToEnd). The stand-in layout does not
// solve constraints, so the anchors are only kept.
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConstraintLayoutParams extends FrameLayout.LayoutParams {
    public int startAnchorId = -1;
    public int endAnchorId = -1;

    public ConstraintLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }

    public ConstraintLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ConstraintLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
