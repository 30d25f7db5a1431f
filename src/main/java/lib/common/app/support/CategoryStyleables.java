package lib.common.app.support;

import com.samsung.android.lool.R;

/**
 * Attribute array of the score board's category rows, read by index: 0 sub description,
 * 1 description, 2 icon color, 3 icon, 4 title, 5 sub description shown, 6 divider shown.
 */
public abstract class CategoryStyleables {
    public static final int[] CategoryView = R.styleable.CategoryView;
}
