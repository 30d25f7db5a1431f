/*
 * Holds a title TextView and a summary TextView, both assigned by callers.
 */
package app.zalbemex;

import android.widget.TextView;

public final class TitleSummaryViewHolder {
    public TextView title;
    public TextView summary;
}
