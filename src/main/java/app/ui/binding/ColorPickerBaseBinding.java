/*
 * Keeps one colour-picker view, passed to the constructor, as a final field that subclasses such
 * as BackgroundColorBinding can reach.
 */
package app.ui.binding;

import android.view.View;

import core.BindingLayout;
import core.ComponentContext;

public abstract class ColorPickerBaseBinding
        extends BindingLayout {

    public final View colorPicker;

    public ColorPickerBaseBinding(ComponentContext componentContext, View root, View view) {
        super(0, root, componentContext);
        colorPicker = view;
    }
}
