/*
 * Binds a checkbox-and-title row with the same structure as CheckTitleContentBinding but without
 * the content text: only the checkbox and title are in the table, at slots 1 and 2, and a
 * LinearLayout goes to IconTitleBindingBase.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public final class CheckTitleItemBinding extends IconTitleBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 1);
        sparseIntArray.put(com.samsung.android.lool.R.id.title, 2);
    }

    public CheckTitleItemBinding(k2.c_2 dataBindingComponent, View view, LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // Because the word is set and the lock released before L0, H0 already reports true
            // while L0 runs.
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
