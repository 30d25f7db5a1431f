/*
 * Holds the two views of a category header, a text view and a divider, in final fields set once in
 * the constructor, and passes NO_ID, which is 0, to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class CategoryHeaderBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final View dividerView;

    public final TextView categoryText;

    public CategoryHeaderBaseBinding(c_2 container, View root, TextView categoryText, View dividerView) {
        super(NO_ID, root, container);
        this.categoryText = categoryText;
        this.dividerView = dividerView;
    }
}
