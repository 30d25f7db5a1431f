/*
 * Holds the icon, title, checkbox and rounded container of one checkable app row.
 * SuspiciousAppsAdapter.createContentViewHolder assigns these after construction, so they start
 * null.
 */
package app.suspicious;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class CheckableItemViewHolder extends u1_2 {
    public ImageView iconView;
    public TextView titleView;
    public CheckBox checkBox;
    public RoundedCornerRelativeLayout containerLayout;

    public CheckableItemViewHolder(final View view) {
        super(view);
    }

}
