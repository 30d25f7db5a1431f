/*
 * Row holder for one app-issue entry. Its view fields start null; MelvoTiaHistoryAdapter's
 * createContentViewHolder fills them from the inflated binding, and each bind reads them.
 */
package app.optimize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import app.ui.widget.PositionViewHolder;

public final class AppIssueViewHolder extends PositionViewHolder {
    public TextView timeText;
    public RelativeLayout badgeLayout;
    public RoundedCornerRelativeLayout roundedLayout;
    public View divider;
    public ImageView iconView;
    public TextView titleText;
    public TextView causeText;

    public AppIssueViewHolder(View view) {
        super(view);
    }
}
