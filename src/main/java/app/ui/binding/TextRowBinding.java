/*
 * Keeps a RelativeLayout container and a description TextView in final fields after passing 0 to
 * g_2. EmptyTextBinding supplies both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class TextRowBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final RelativeLayout container;
    public final TextView descriptionText;

    public TextRowBinding(c_2 bindingComponent, View root, RelativeLayout container, TextView descriptionText) {
        super(0, root, bindingComponent);
        this.container = container;
        this.descriptionText = descriptionText;
    }
}
