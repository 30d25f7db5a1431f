package styles;

import com.samsung.android.lool.R;

/**
 * Attribute arrays for obtainStyledAttributes, in index order; the ids ascend in that order, as
 * obtainStyledAttributes requires.
 */
public abstract class Styleable {
    /** 0 show divider, 1 description, 2 title. */
    public static final int[] OptimizeTypeItemView = {
            R.attr.optimizeTypeShowDivider, R.attr.optimizeTypeDescription, R.attr.optimizeTypeTitle
    };

    private Styleable() {
    }
}
