/*
 * Concrete binding for a checkable item with an icon and title, adding a dirty-flag word to its
 * LayoutBaseBinding parent. Under the object's lock, m0 clears the word, p0 reports whether it is
 * nonzero, and r0 sets it to 1 before calling u0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public final class CheckItemBinding extends LayoutBaseBinding {

    /**
     * Maps the checkbox, icon and title view ids to 1, 2 and 3. The checkbox id comes from the
     * appcompat R, the other two from the app's R.
     */
    public static final SparseIntArray itemIds;

    public long dirtyFlags;

    static {
        itemIds = new SparseIntArray();
        itemIds.put(R.id.checkbox, 1);
        itemIds.put(com.samsung.android.lool.R.id.icon, 2);
        itemIds.put(com.samsung.android.lool.R.id.title, 3);
    }

    @Override
    public final void m0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean p0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void r0() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        u0();
    }

    public CheckItemBinding(k2.c_2 dataBindingComponent, View root, LinearLayout linearLayout) {
        super(dataBindingComponent, root, linearLayout);
    }
}
