/*
 * Holds the inner list and action button of one issue page; both stay null until IssueAdapter's
 * onCreateViewHolder fills them.
 */
package app.battery.issue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class IssueViewHolder extends RecyclerView.ViewHolder {

    public Button actionButton;
    public RecyclerView historyList;

    public IssueViewHolder(View view) {
        super(view);
    }
}
