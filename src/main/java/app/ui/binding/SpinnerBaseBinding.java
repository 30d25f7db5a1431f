/*
 * Holds a spinner, an image button and one more view as final fields set once in the constructor.
 * The constructor passes 0 with the root and the component to the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

public abstract class SpinnerBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final View view;
    public final ImageButton button;
    public final Spinner spinner;

    public SpinnerBaseBinding(k2.c_2 component, View root, View view, ImageButton button, Spinner spinner) {
        super(0, root, component);
        this.view = view;
        this.button = button;
        this.spinner = spinner;
    }
}
