// Stand-in for the SESL app picker's action row: a click runs the row's action.
package androidx.picker.features.composable.widget;

import android.view.View;

import androidx.picker.features.composable.ActionableComposableViewHolder;

public class ComposableActionViewHolder extends ActionableComposableViewHolder {
    public ComposableActionViewHolder(View itemView) {
        super(itemView);
    }

    /** The action was clicked: a click listener or runnable callback runs. */
    public static void b(Object callback, Object item, View view) {
        if (callback instanceof View.OnClickListener) {
            ((View.OnClickListener) callback).onClick(view);
        } else if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }

    /** The action state as it stands (the state itself). */
    public static Object c(Object state) {
        return state;
    }
}
