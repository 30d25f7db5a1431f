/*
 * Keeps a header view, title text, content layout and SeslSwitchBar as final fields, each set once
 * from the constructor, which forwards the view and component to k2.g_2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSwitchBar;

public abstract class SwitchBarJalriLorBaseBinding extends k2.g_2 {
    public static final int NO_INDEX;
    public final View headerView;
    public final TextView titleText;
    public final SeslLinearLayoutCompat contentLayout;
    public final SeslSwitchBar switchBar;

    static {
        NO_INDEX = 0;
    }

    /**
     * No argument is null-checked, so a null passed here stays in its final field for the
     * binding's lifetime.
     */
    public SwitchBarJalriLorBaseBinding(k2.c_2 component, View view, View headerView,
                                 TextView titleText, SeslLinearLayoutCompat contentLayout, SeslSwitchBar switchBar) {
        super(0, view, component);
        this.headerView = headerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.switchBar = switchBar;
    }
}
