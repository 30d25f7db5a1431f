package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.compat.SemView;

import java.util.ArrayList;

/**
 * A list adapter over {@link #getItems()}: one row per item, made and bound by the subclass. The
 * first row can be taken off, and a row's corners and divider follow its position in the list.
 */
public abstract class FooterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract ArrayList getItems();

    public abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    /** Takes the first item off the list; an empty list stays as it is. */
    public final void removeFirstItem() {
        ArrayList items = getItems();
        if (!items.isEmpty()) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * The first row rounds its top corners and the last its bottom ones (a single row both); the
     * divider shows under every row but the last.
     */
    public final void updateRoundedCorners(View divider, View itemLayout, int position) {
        int last = getItemCount() - 1;
        int corners = 0;
        if (position == 0) {
            corners |= 3;
        }
        if (position == last) {
            corners |= 12;
        }
        SemView.semSetRoundedCorners(itemLayout, corners);
        divider.setVisibility(position == last ? View.GONE : View.VISIBLE);
    }
}
