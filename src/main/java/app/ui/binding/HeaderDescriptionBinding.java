/*
 * Concrete header description binding with one dirty-flag word under the instance lock: I0 sets it
 * to 1 and then calls L0, H0 reports whether it is nonzero, and E0 resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import k2.c_2;

public final class HeaderDescriptionBinding extends HeaderDescriptionBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The description text view id is the only mapped id, at binding index 1.
        VIEW_IDS.put(R.id.header_description_text, 1);
    }

    public long mDirtyFlags;

    public HeaderDescriptionBinding(c_2 container, View root, TextView headerText) {
        super(container, root, headerText);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        L0();
    }
}
