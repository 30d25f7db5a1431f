/*
 * Binds a row of checkbox, title and content text, whose ids sit at slots 1 to 3, by handing a
 * LinearLayout to IconTitleBindingBase. Its dirty-flag methods match the other bindings: I0 marks
 * 0x1 and then calls L0, E0 clears the word, and H0 tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public final class CheckTitleContentBinding extends IconTitleBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // checkbox comes from the appcompat R class imported above, while title and content use
        // the app's own R.
        sparseIntArray.put(R.id.checkbox, 1);
        sparseIntArray.put(com.samsung.android.lool.R.id.title, 2);
        sparseIntArray.put(com.samsung.android.lool.R.id.content, 3);
    }

    public CheckTitleContentBinding(k2.c_2 dataBindingComponent, View view, LinearLayout linearLayout) {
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
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
