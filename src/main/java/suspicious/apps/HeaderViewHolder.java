/*
 * Holds a header row's text and rounded container. Both stay null until SuspiciousListAdapter
 * assigns them after inflating header_item_view.
 */
package suspicious.apps;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerText;
    public RoundedCornerRelativeLayout container;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
