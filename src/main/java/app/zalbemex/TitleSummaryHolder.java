/*
 * Holds the title and summary TextViews that callers assign directly.
 */
package app.zalbemex;

import android.widget.TextView;

public final class TitleSummaryHolder {
    public TextView title;
    public TextView summary;
}
