/*
 * Builds the protection settings screen's binding from an inflated root view. The public
 * constructor passes the root and the view-id table to t0, and the private constructor casts the
 * returned array's slots to the switch bar base's views. It then binds two optional included
 * views, passes the root to v0 and calls r0. A dirty-flag word, guarded by the lock, is set by r0,
 * tested by p0 and cleared by m0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.lool.R;
import nm.StorageUtils;

public final class SettingsProtectionBinding extends SwitchBarBaseBinding {

    public static final SparseIntArray viewIds;

    /**
     * Set to -1 right after the super constructor returns. The constructor then calls r0, which
     * sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // The indices 3 to 7 are the slots read in the private constructor. Index 4,
        // list_description, is mapped but never read there, and slots 0 to 2 have no id entry.
        viewIds.put(R.id.switch_bar, 3);
        viewIds.put(R.id.list_description, 4);
        viewIds.put(R.id.settings_use_protection, 5);
        viewIds.put(R.id.daily_scans_description, 6);
        viewIds.put(R.id.bottom_container, 7);
    }

    public SettingsProtectionBinding(View root) {
        this(root, k2.g_2.t0(root, 8, null, viewIds));
    }

    // Receives the child views mapped from the root so they can be passed to the base constructor.
    private SettingsProtectionBinding(View root, Object[] bindings) {
        // Slot 7 becomes contentView, 6 the description, 0 the coordinator, 5 the frame and 3 the
        // switch bar. A slot of another type would fail the cast here with a ClassCastException.
        super(null, root, (View) bindings[7], (TextView) bindings[6], (CoordinatorLayout) bindings[0],
                (FrameLayout) bindings[5], (SeslSwitchBar) bindings[3]);
        this.coordinator.setTag(null);
        Object firstInclude = bindings[1];
        // Slots 1 and 2 can be null, so each included view is bound only when present.
        if (firstInclude != null) {
            StorageUtils.bind((View) firstInclude);
        }
        Object secondInclude = bindings[2];
        if (secondInclude != null) {
            app.monitor.MemoryInfoHolder.bind((View) secondInclude);
        }
        // r0 runs last, after the includes are bound, so dirtyFlags ends at 1 and p0 returns true
        // until m0 clears it.
        v0(root);
        r0();
    }

    @Override
    public final void m0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void r0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        u0();
    }

}
