package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Shared by CheckableIconTitleBinding and the check-title bindings. Each hands in a single LinearLayout.
 */
public abstract class IconTitleBindingBase extends k2.g_2 {
    public IconTitleBindingBase(final k2.c_2 dataBindingComponent, final View view, final LinearLayout container) {
        super(0, view, dataBindingComponent);
        this.container = container;
    }

    public final LinearLayout container;
}
