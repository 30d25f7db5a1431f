/*
 * Binds a floating bottom frame that holds a search view and its container, listed at slots 1 and
 * 2, and passes the frame to FloatingBottomBindingBase. As in the other bindings, I0 sets
 * dirtyFlags to 0x1 and then calls L0, E0 resets the word, and H0 tests it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;

public final class SearchViewBinding extends FloatingBottomBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.search_view_container, 1);
        sparseIntArray.put(R.id.search_view, 2);
    }

    public SearchViewBinding(k2.c_2 dataBindingComponent, View view, FloatingBottomLayout floatingButtonFrameSearch) {
        super(dataBindingComponent, view, floatingButtonFrameSearch);
    }

    @Override
    public final void E0() {
        // Clearing happens under the same lock H0 reads with, so a caller never sees a partly
        // written long.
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
