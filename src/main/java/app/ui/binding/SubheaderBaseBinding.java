/*
 * Abstract holder for a subheader with two text labels, named user-added and automatically-added,
 * stored in final fields with NO_ID (0) passed to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class SubheaderBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final TextView userAddedLabel;

    public final TextView automaticallyAddedLabel;

    public SubheaderBaseBinding(c_2 container, View root, TextView userAddedLabel, TextView automaticallyAddedLabel) {
        super(NO_ID, root, container);
        this.userAddedLabel = userAddedLabel;
        this.automaticallyAddedLabel = automaticallyAddedLabel;
    }
}
