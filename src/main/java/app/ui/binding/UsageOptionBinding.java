/*
 * Maps three ids to slots 1 to 3. It forwards a caller's container, spinner and title to
 * SpinnerRowBinding, whose getters expose them, and keeps one dirtyFlags value for E0, H0 and I0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.lool.R;
import k2.c_2;

public final class UsageOptionBinding extends SpinnerRowBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * The constructor never sets this, so it starts at 0 and H0 is false until I0 runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.usage_option_container, 1);
        sparseIntArray.put(R.id.usage_option_spinner_title, 2);
        sparseIntArray.put(R.id.usage_option_spinner, 3);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    public UsageOptionBinding(c_2 bindingComponent, View root, LinearLayout usageOptionContainer, Spinner usageOptionSpinner, TextView usageOptionSpinnerTitle) {
        // The spinner is passed before its title, although the title's id has the lower slot.
        super(bindingComponent, root, usageOptionContainer, usageOptionSpinner, usageOptionSpinnerTitle);
    }
}
