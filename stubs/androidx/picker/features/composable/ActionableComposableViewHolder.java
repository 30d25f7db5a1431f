// Stand-in for the SESL app picker's row holder with an action button.
package androidx.picker.features.composable;

import android.view.View;

public class ActionableComposableViewHolder extends ComposableViewHolder {
    /** What a click on the row's action does, or null. */
    public View.OnClickListener action;

    public ActionableComposableViewHolder(View itemView) {
        super(itemView);
    }

    /** The action button was clicked. */
    public static void a(ActionableComposableViewHolder holder, View view) {
        if (holder.action != null) {
            holder.action.onClick(view);
        }
    }
}
