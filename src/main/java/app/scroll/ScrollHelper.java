package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list it was given to a position (nothing happens before it has a list).
 */
public class ScrollHelper {
    public RecyclerView recyclerView;

    public static void scrollToPosition(ScrollHelper helper, int position) {
        if (helper.recyclerView != null) {
            helper.recyclerView.scrollToPosition(position);
        }
    }
}
