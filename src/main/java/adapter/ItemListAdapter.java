package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import java.util.ArrayList;

/**
 * A list whose rows are the items of getItems(): onCreateItem makes a row and onBindItem fills
 * it. The rows form one rounded group.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter {

    public abstract ArrayList getItems();

    public abstract RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        ArrayList items = getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItem(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    /**
     * The first row rounds its top corners (3) and the last its bottom ones (12); the last row
     * shows no divider under it.
     */
    public final void bindItemDecoration(View divider, RoundedCornerRelativeLayout container, int position) {
        int last = getItemCount() - 1;
        int corners = 0;
        if (position == 0) {
            corners |= 3;
        }
        if (position == last) {
            corners |= 12;
        }
        container.setRoundedCorners(corners);
        divider.setVisibility(position == last ? View.GONE : View.VISIBLE);
    }

    /** Takes the first item off the list; an empty list stays as it is. */
    public final void removeFirstItem() {
        ArrayList items = getItems();
        if (!items.isEmpty()) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }
}
