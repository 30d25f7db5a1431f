/*
 * Holds a title TextView and a summary TextView and has no behavior of its own.
 */
package app.testmenu;

import android.widget.TextView;

public final class SearchItemHolder {
    public TextView summaryView;
    public TextView titleView;
}
