/*
 * Adds no bound values to JalriLorBaseBinding. It indexes four layout ids and keeps one
 * synchronized dirty flag. requestRebind sets the flag and then calls executeBindings,
 * hasPendingBindings reads it, and invalidateAll sets it back to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.lool.R;
import core.ComponentContext;

public final class JalriLorBinding
        extends JalriLorBaseBinding {
    /**
     * Maps each listed view id to an index from 1 to 4 in put order; built once and shared by
     * every instance.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The flag starts at Java's default of 0, so a new instance reports nothing pending until
     * requestRebind sets it to 1.
     */
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.switch_bar, 1);
        VIEWS_WITH_IDS.put(R.id.list_description, 2);
        VIEWS_WITH_IDS.put(R.id.ram_plus_list_container, 3);
        VIEWS_WITH_IDS.put(R.id.bottom_vacant_space, 4);
    }

    /**
     * Passed through in JalriLorBaseBinding order: divider, title, container, switch bar.
     */
    public JalriLorBinding(ComponentContext componentContext, View root, View view, TextView textView, SeslLinearLayoutCompat seslLinearLayoutCompat, SeslSwitchBar seslSwitchBar) {
        super(componentContext, root, view, textView, seslLinearLayoutCompat, seslSwitchBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Clearing it makes hasPendingBindings return false until the next requestRebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so binding work does not hold the monitor.
        executeBindings();
    }

}
