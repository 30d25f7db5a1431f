// Stand-in for the SESL app picker's title row: a title with an optional "select all" box.
package androidx.picker.features.composable.title;

import android.view.View;
import android.widget.CompoundButton;

import androidx.picker.features.composable.ComposableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ComposableTitleViewHolder extends ComposableViewHolder {
    public final CompoundButton checkBox;
    public final List<Object> bound = new ArrayList<>();

    public ComposableTitleViewHolder(View itemView, CompoundButton checkBox) {
        super(itemView);
        this.checkBox = checkBox;
    }

    /** Forgets the bindings in the list. */
    public static void d(ArrayList<?> list) {
        list.clear();
    }

    /** The group's state changed: the box shows it. */
    public static void f(Object group, ComposableTitleViewHolder holder, Boolean selected) {
        if (holder.checkBox != null) {
            holder.checkBox.setChecked(Boolean.TRUE.equals(selected));
        }
    }
}
