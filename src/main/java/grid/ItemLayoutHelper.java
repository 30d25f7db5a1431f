package grid;

import android.content.Context;
import android.view.View;

/** Lays out one cell of a list that shows as a list or a grid. */
public final class ItemLayoutHelper {
    private ItemLayoutHelper() {
    }

    /** In a grid, the cell gets bottomPadding under its content; in a list, none. */
    public static void applyLayout(View view, Context context, int position, int spanCount, boolean isGrid, int bottomPadding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), isGrid ? bottomPadding : 0);
    }
}
