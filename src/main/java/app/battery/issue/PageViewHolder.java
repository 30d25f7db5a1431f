/*
 * Holds one pager page's list and action button. PageAdapter.onCreateViewHolder fills both fields
 * after construction.
 */
package app.battery.issue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public Button actionButton;
    public RecyclerView recyclerView;

    public PageViewHolder(View view) {
        super(view);
    }
}
