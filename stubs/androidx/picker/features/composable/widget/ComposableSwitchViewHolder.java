// Stand-in for the SESL app picker's switch row: a click toggles the item, the switch shows it.
package androidx.picker.features.composable.widget;

import android.view.View;
import android.widget.CompoundButton;

import androidx.picker.features.composable.ComposableViewHolder;
import androidx.picker.loader.select.SelectableItem;

public class ComposableSwitchViewHolder extends ComposableViewHolder {
    public final CompoundButton switchView;

    public ComposableSwitchViewHolder(View itemView, CompoundButton switchView) {
        super(itemView);
        this.switchView = switchView;
    }

    /** The row was clicked: toggles the item. */
    public static void b(SelectableItem item, ComposableSwitchViewHolder holder, View view) {
        item.toggle();
        holder.switchView.setChecked(item.getValue());
    }

    /** Shows the item's state; returns it. */
    public static boolean d(SelectableItem item, ComposableSwitchViewHolder holder) {
        holder.switchView.setChecked(item.getValue());
        return item.getValue();
    }
}
