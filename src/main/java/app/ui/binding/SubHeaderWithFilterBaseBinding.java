/*
 * Abstract base for a sub header with a filter. It keeps the container view, sort button and
 * spinner in public final fields and passes a local field count of 0 to BindingLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class SubHeaderWithFilterBaseBinding extends BindingLayout {
    public static final int NO_ID = 0;
    public final View container;
    public final ImageButton sortByButton;
    public final Spinner spinnerButton;

    public SubHeaderWithFilterBaseBinding(BindingComponent bindingComponent, View root, View container, ImageButton sortByButton, Spinner spinnerButton) {
        super(0, root, bindingComponent);
        this.container = container;
        this.sortByButton = sortByButton;
        this.spinnerButton = spinnerButton;
    }
}
