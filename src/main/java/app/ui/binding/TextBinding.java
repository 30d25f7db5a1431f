/*
 * Holds one description TextView in a final field. DescriptionTextBinding fills it from slot 1 of
 * its view lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class TextBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final TextView descriptionText;

    public TextBinding(c_2 bindingComponent, View root, TextView descriptionText) {
        super(0, root, bindingComponent);
        this.descriptionText = descriptionText;
    }
}
