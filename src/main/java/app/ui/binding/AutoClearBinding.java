/*
 * Binding for a panel of auto-clear and auto-restart texts that tracks a single dirty flag: I0
 * sets it to 1, H0 reports whether it is nonzero and E0 resets it to 0, each under the instance
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;

public final class AutoClearBinding extends PlaceholderBaseBinding  {

    /**
     * Six text view ids map to indices 1 through 6 in the static initializer, so the table is
     * built once per class load and shared by every instance.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.text_auto_clear_description, 1);
        VIEW_ID_MAP.put(R.id.text_auto_clear_title, 2);
        VIEW_ID_MAP.put(R.id.text_auto_clear_info, 3);
        VIEW_ID_MAP.put(R.id.text_auto_restart_description, 4);
        VIEW_ID_MAP.put(R.id.text_auto_restart_title, 5);
        VIEW_ID_MAP.put(R.id.text_auto_restart_info, 6);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    public AutoClearBinding(int localFieldCount, View root, Object component) {
        super(localFieldCount, root, component);
    }
}
