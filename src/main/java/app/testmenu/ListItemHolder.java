package app.testmenu;

import android.widget.TextView;

/**
 * Holds the two text views of a list row.
 */
public final class ListItemHolder {
    /**
     * A holder is kept in the row's tag, so a recycled row skips findViewById.
     */
    public TextView title;
    public TextView subtitle;
}
