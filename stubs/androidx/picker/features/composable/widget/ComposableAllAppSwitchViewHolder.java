// Stand-in for the SESL app picker's "all apps" switch row: a click selects or clears every app.
package androidx.picker.features.composable.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.picker.features.composable.ComposableViewHolder;
import androidx.picker.loader.select.AllAppsSelectableItem;

public class ComposableAllAppSwitchViewHolder extends ComposableViewHolder {
    public final CompoundButton switchView;

    public ComposableAllAppSwitchViewHolder(View itemView, CompoundButton switchView) {
        super(itemView);
        this.switchView = switchView;
    }

    /** A touch on the switch: passed on to the switch itself. */
    public static boolean b(ComposableAllAppSwitchViewHolder holder, View view, MotionEvent event) {
        return false;
    }

    /** The row was clicked: selects or clears every app. */
    public static void c(ComposableAllAppSwitchViewHolder holder, AllAppsSelectableItem item, View view) {
        item.setValue(!item.getValue());
        holder.switchView.setChecked(item.getValue());
    }

    /** Shows the item's state; returns it. */
    public static boolean e(ComposableAllAppSwitchViewHolder holder, AllAppsSelectableItem item) {
        holder.switchView.setChecked(item.getValue());
        return item.getValue();
    }
}
