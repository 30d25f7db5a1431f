/*
 * Holds the title and rounded container of a header row. SuspiciousAppsAdapter assigns both after
 * construction.
 */
package app.suspicious;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class HeaderViewHolder extends u1_2 {
    public TextView titleView;
    public RoundedCornerRelativeLayout containerLayout;

    public HeaderViewHolder(final View view) {
        super(view);
    }

}
