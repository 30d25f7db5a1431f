/*
 * Holds a header's layout and its title text as final fields set once in the constructor. The base
 * receives 0 along with the root and the component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HeaderBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final LinearLayout headerLayout;
    public final TextView headerText;

    public HeaderBaseBinding(k2.c_2 component, View root, LinearLayout headerLayout, TextView headerText) {
        super(0, root, component);
        this.headerLayout = headerLayout;
        this.headerText = headerText;
    }
}
