/*
 * Maps one switch id to slot 1 and keeps a dirty value for the row. I0 marks it with 1 before
 * calling L0, H0 reports whether it is nonzero, and E0 resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.DcSwitchView;
import k2.c_2;

public final class DeepSleepSwitchBinding extends SwitchRowBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Starts at 0 because the constructor leaves it unset, so H0 returns false until the first I0.
     */
    public long dirtyFlags;

    static {
        viewIndices.put(R.id.deep_sleep_switch, 1);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // L0 runs outside the lock, after the flag has already been set.
        L0();
    }

    public DeepSleepSwitchBinding(c_2 bindingComponent, View root, DcSwitchView deepSleepSwitch, LinearLayout switchCard) {
        super(bindingComponent, root, deepSleepSwitch, switchCard);
    }
}
