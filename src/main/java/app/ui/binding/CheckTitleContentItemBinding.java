/*
 * Concrete binding for a checkable item with a title and content, adding a dirty-flag word to its
 * LayoutBaseBinding parent. Under the lock, m0 clears the word, p0 reports whether it is nonzero,
 * and r0 sets it to 1 and then calls u0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public final class CheckTitleContentItemBinding extends LayoutBaseBinding {

    /**
     * Created inline, then filled by the static block below. This works because the initializer is
     * declared first and so runs first.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.checkbox, 1);
        viewIds.put(com.samsung.android.lool.R.id.title, 2);
        viewIds.put(com.samsung.android.lool.R.id.content, 3);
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

    public CheckTitleContentItemBinding(k2.c_2 dataBindingComponent, View root, LinearLayout linearLayout) {
        super(dataBindingComponent, root, linearLayout);
    }

}
