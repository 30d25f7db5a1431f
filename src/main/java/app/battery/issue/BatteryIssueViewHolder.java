/*
 * Holds the views of one battery issue row. BatteryIssueAdapter.onCreateViewHolder fills every
 * field right after construction, so the fields are null until then.
 */
package app.battery.issue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BatteryIssueViewHolder extends RecyclerView.ViewHolder {
    public ImageView appIcon;
    public CheckBox checkBox;
    public View divider;
    public RelativeLayout itemLayout;
    public TextView saveTimeText;
    public TextView titleText;
    public TextView descriptionText;

    public BatteryIssueViewHolder(View view) {
        super(view);
    }
}
