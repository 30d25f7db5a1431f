/*
 * Abstract holder for a single description LinearLayout kept in a final field;
 * RamExceptedHeaderItemBinding extends it and adds the dirty-flag handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import k2.c_2;
import k2.g_2;

public abstract class DescriptionLayoutBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final LinearLayout descriptionLayout;

    public DescriptionLayoutBaseBinding(c_2 container, View root, LinearLayout descriptionLayout) {
        super(NO_ID, root, container);
        this.descriptionLayout = descriptionLayout;
    }
}
