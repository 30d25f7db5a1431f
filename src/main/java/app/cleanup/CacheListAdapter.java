package app.cleanup;

import android.view.View;

/**
 * The cache list of the memory page: it belongs to its fragment and updates a row when the row's
 * app changed.
 */
public class CacheListAdapter {
    public final CacheFragment fragment;

    public CacheListAdapter(CacheFragment fragment) {
        this.fragment = fragment;
    }

    /** Draws the row again: its icon and label shown once they are set. */
    public void updateItem(AppItemHolder holder) {
        if (holder.icon != null) {
            holder.icon.setVisibility(View.VISIBLE);
        }
        if (holder.label != null) {
            holder.label.setVisibility(View.VISIBLE);
        }
        holder.itemView.invalidate();
    }
}
