/*
 * Looks up the views of one checkable list row once, so IssueAdapter can bind the checkbox, icon,
 * title, divider and rounded container without searching the layout again.
 */
package app.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import app.ui.widget.PositionViewHolder;

public final class IssueItemViewHolder extends PositionViewHolder {
    public final CheckBox checkBox;
    public final View dividerView;
    public final ImageView iconView;
    public final RoundedCornerRelativeLayout cornerLayout;
    public final TextView titleView;

    public IssueItemViewHolder(View itemView) {
        super(itemView);
        this.cornerLayout = (RoundedCornerRelativeLayout) itemView.findViewById(R.id.container);
        // Uses the appcompat checkbox id, the same id IssueAdapter names in its END_OF rule for
        // the icon.
        this.checkBox = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
        this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.dividerView = itemView.findViewById(R.id.divider_line);
    }
}
