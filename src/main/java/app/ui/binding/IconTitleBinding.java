package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

/**
 * Maps the icon to slot 1 and the title to slot 2. CheckableIconTitleBinding shares the same base
 * but moves these to slots 2 and 3.
 */
public final class IconTitleBinding extends IconTitleBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.icon, 1);
        IconTitleBinding.VIEW_IDS.put(R.id.title, 2);
    }

    /**
     * Starts at 0. I0 sets it to 1 before L0 runs.
     */
    public long dirtyFlags;

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.L0();
    }

    public IconTitleBinding(final k2.c_2 dataBindingComponent, final View view, final LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
    }
}
