/*
 * Holds a settings page built around a switch bar: a content view, description text, coordinator
 * layout, frame and the switch bar itself. Each is final and set once in the constructor.
 * SettingsProtectionBinding fills these from its mapped child views and later clears the
 * coordinator's tag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwitchBarBaseBinding extends k2.g_2 {
    public static final int DEFAULT_VALUE;
    public final View contentView;
    public final TextView descriptionText;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final SeslSwitchBar switchBar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The five views are stored in argument order. The coordinator and frame parameters keep their
     * type names but land in the coordinator and frame fields.
     */
    public SwitchBarBaseBinding(k2.c_2 dataBindingComponent, View root, View contentView,
                         TextView descriptionText, CoordinatorLayout coordinatorLayout, FrameLayout frameLayout,
                         SeslSwitchBar seslSwitchBar) {
        super(0, root, dataBindingComponent);
        this.contentView = contentView;
        this.descriptionText = descriptionText;
        this.coordinator = coordinatorLayout;
        this.frame = frameLayout;
        this.switchBar = seslSwitchBar;
    }
}
