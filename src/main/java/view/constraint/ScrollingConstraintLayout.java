/*
 * Abstract ConstraintLayout that also implements NestedScrollingParent3; its only constructor
 * passes null for both superclass arguments, and DEFAULT_FLAGS is zero.
 */
package view.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class ScrollingConstraintLayout
extends ConstraintLayout
implements NestedScrollingParent3 {
    public static final int DEFAULT_FLAGS = 0;

    protected ScrollingConstraintLayout() {
        super(null, null);
    }
}
