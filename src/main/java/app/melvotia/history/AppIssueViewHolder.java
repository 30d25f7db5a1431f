/*
 * Holds the views of one app issue row. MelvoTiaHistoryAdapter assigns these fields in
 * createContentViewHolder and reads them in bindContentViewHolder and bindRoundedCorners.
 */
package app.melvotia.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import widgets.BaseViewHolder;

public final class AppIssueViewHolder extends BaseViewHolder {
    public ImageView appIcon;
    public TextView statusText;
    public TextView timeText;
    public TextView titleText;
    public RelativeLayout badgeLayout;
    public RoundedCornerRelativeLayout cardLayout;
    /**
     * Holds the row's divider view, which the adapter hides on the last issue row.
     */
    public View contentView;

    public AppIssueViewHolder(View view) {
        super(view);
    }
}
