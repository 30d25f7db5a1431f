package attrs;

import com.samsung.android.lool.R;

/**
 * Attribute arrays of the rounded-corner lists and scroll views, read by index:
 * RoundedCornerRecyclerView 0 fading edge, 1 horizontal padding; RoundedCornerNestedScrollView
 * 0 fading edge, 1 padding, 2 scroll corner; ClipRoundedCornerRecyclerView 0 corner mode.
 */
public abstract class StyleableIds {
    public static final int[] RoundedCornerRecyclerView = R.styleable.RoundedCornerRecyclerView;
    public static final int[] RoundedCornerNestedScrollView = R.styleable.RoundedCornerNestedScrollView;
    public static final int[] ClipRoundedCornerRecyclerView = R.styleable.ClipRoundedCornerRecyclerView;
}
