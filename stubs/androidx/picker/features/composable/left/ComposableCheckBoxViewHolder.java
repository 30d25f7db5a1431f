// Stand-in for the SESL app picker's check-box row: a click toggles the item, the box shows it.
package androidx.picker.features.composable.left;

import android.view.View;
import android.widget.CheckBox;

import androidx.picker.features.composable.ComposableViewHolder;
import androidx.picker.loader.select.SelectableItem;

public class ComposableCheckBoxViewHolder extends ComposableViewHolder {
    public final CheckBox checkBox;

    public ComposableCheckBoxViewHolder(View itemView, CheckBox checkBox) {
        super(itemView);
        this.checkBox = checkBox;
    }

    /** The row was clicked: toggles the item. */
    public static void b(SelectableItem item, ComposableCheckBoxViewHolder holder, View view) {
        item.toggle();
        holder.checkBox.setChecked(item.getValue());
    }

    /** Shows the item's state; returns it. */
    public static boolean c(SelectableItem item, ComposableCheckBoxViewHolder holder) {
        holder.checkBox.setChecked(item.getValue());
        return item.getValue();
    }
}
