/*
 * Binds a colour-picker layout that has no bound expressions. It maps thirteen layout ids to index
 * numbers and tracks one dirty flag. requestRebind sets the flag and then calls executeBindings,
 * hasPendingBindings reads the flag, and invalidateAll clears it. Every access to the flag is
 * synchronized on the binding itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import core.ComponentContext;

public final class BackgroundColorBinding
        extends ColorPickerBaseBinding {
    /**
     * Filled once in the static initializer and shared by every instance; keys are view ids and
     * values run from 1 to 13 in put order.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Zero means nothing is pending; only requestRebind writes a nonzero value, which is 1.
     */
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.background_color_text, 1);
        VIEWS_WITH_IDS.put(R.id.background_shape_settings, 2);
        VIEWS_WITH_IDS.put(R.id.radio_group_color, 3);
        VIEWS_WITH_IDS.put(R.id.radio_group_white, 4);
        VIEWS_WITH_IDS.put(R.id.radio_button_white, 5);
        VIEWS_WITH_IDS.put(R.id.radio_label_white, 6);
        VIEWS_WITH_IDS.put(R.id.radio_group_black, 7);
        VIEWS_WITH_IDS.put(R.id.radio_button_black, 8);
        VIEWS_WITH_IDS.put(R.id.radio_label_black, 9);
        VIEWS_WITH_IDS.put(R.id.divider_line, 10);
        VIEWS_WITH_IDS.put(R.id.widget_seekbar_layout, 11);
        VIEWS_WITH_IDS.put(R.id.seekbar_percentage, 12);
        VIEWS_WITH_IDS.put(R.id.opacity_seekbar, 13);
    }

    public BackgroundColorBinding(ComponentContext componentContext, View root, View view) {
        super(componentContext, root, view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until requestRebind runs again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock as the writes, so a value set on another thread
            // is seen.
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
        // Called after the lock is released, so the binding work does not run while holding the
        // monitor.
        executeBindings();
    }

}
