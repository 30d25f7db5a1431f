/*
 * Abstract holder for a single header TextView, stored in a final field by the constructor, with
 * NO_ID (0) passed to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class HeaderBaseBinding2 extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final TextView headerText;

    public HeaderBaseBinding2(c_2 container, View root, TextView headerText) {
        super(NO_ID, root, container);
        this.headerText = headerText;
    }
}
