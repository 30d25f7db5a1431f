// Stand-in for the SESL app picker's radio row: a click selects the item, the button shows it.
package androidx.picker.features.composable.left;

import android.view.View;
import android.widget.RadioButton;

import androidx.picker.features.composable.ComposableViewHolder;
import androidx.picker.loader.select.SelectableItem;

public class ComposableRadioButtonViewHolder extends ComposableViewHolder {
    public final RadioButton radioButton;

    public ComposableRadioButtonViewHolder(View itemView, RadioButton radioButton) {
        super(itemView);
        this.radioButton = radioButton;
    }

    /** The row was clicked: selects the item. */
    public static void b(SelectableItem item, ComposableRadioButtonViewHolder holder, View view) {
        item.setValue(true);
        holder.radioButton.setChecked(true);
    }

    /** The item's state changed. */
    public static void c(ComposableRadioButtonViewHolder holder, Boolean selected) {
        holder.radioButton.setChecked(Boolean.TRUE.equals(selected));
    }

    /** Shows the item's state; returns it. */
    public static boolean d(SelectableItem item, ComposableRadioButtonViewHolder holder) {
        holder.radioButton.setChecked(item.getValue());
        return item.getValue();
    }
}
