package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class RamGraphBindingBase extends ViewDataBinding {
    public static final int NONE;
    public final LinearLayout layoutContainer;
    /**
     * Child bindings rather than views. RamGraphBinding invalidates, queries and flushes both
     * through these fields.
     */
    public final ClipRecyclerBaseBinding graphBinding;
    public final ProgressBaseBinding deleteListBinding;

    static {
        NONE = 0;
    }

    public RamGraphBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout layoutContainer, ClipRecyclerBaseBinding graphBinding, ProgressBaseBinding deleteListBinding) {
        super(2, root, bindingComponent);
        this.layoutContainer = layoutContainer;
        this.graphBinding = graphBinding;
        this.deleteListBinding = deleteListBinding;
    }

}
