/*
 * Stores one linear container view, passed to the constructor, as a final field so subclasses can
 * reach it directly without looking it up by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import core.BindingLayout;
import core.ComponentContext;

public abstract class LinearContainerBaseBinding
        extends BindingLayout {

    public final SeslLinearLayoutCompat linearContainer;

    public LinearContainerBaseBinding(ComponentContext componentContext, View root, SeslLinearLayoutCompat seslLinearLayoutCompat) {
        super(0, root, componentContext);
        linearContainer = seslLinearLayoutCompat;
    }
}
