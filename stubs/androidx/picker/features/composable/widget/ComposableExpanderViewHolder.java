// Stand-in for the SESL app picker's expander row: a click opens or closes its group.
package androidx.picker.features.composable.widget;

import android.view.View;

import androidx.picker.features.composable.ComposableViewHolder;

public class ComposableExpanderViewHolder extends ComposableViewHolder {
    public final View arrow;
    public boolean expanded;

    public ComposableExpanderViewHolder(View itemView, View arrow) {
        super(itemView);
        this.arrow = arrow;
    }

    /** The row was clicked: flips the group open or closed. */
    public static void b(ComposableExpanderViewHolder holder, Object group, View view) {
        holder.expanded = !holder.expanded;
        if (holder.arrow != null) {
            holder.arrow.animate().rotation(holder.expanded ? 180f : 0f).start();
        }
        holder.itemView.setActivated(holder.expanded);
    }
}
