/*
 * Holds a linear layout plus two nested bindings, a recycler binding and a progress binding. They
 * are kept as final fields so the outer binding can reach the included layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import core.BindingLayout;
import core.ComponentContext;

public abstract class RamGraphBaseBinding
        extends BindingLayout {

    public final LinearLayout ramGraphLayout;
    public final RecyclerBaseBinding3 deleteList;
    public final ProgressBaseBinding ramList;
    public static final int VERSION = 0;

    public RamGraphBaseBinding(ComponentContext componentContext, View root, LinearLayout linearLayout, RecyclerBaseBinding3 recyclerBaseBinding3, ProgressBaseBinding progressBaseBinding) {
        // This is the only base binding here that passes 2 instead of 0 to BindingLayout, and the
        // only one that holds nested bindings.
        super(2, root, componentContext);
        ramGraphLayout = linearLayout;
        deleteList = recyclerBaseBinding3;
        ramList = progressBaseBinding;
    }
}
