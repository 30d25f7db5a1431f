/*
 * Maps seven ids to slots 1 to 7. The public constructor looks the views up with K0, stores the
 * root container and the slot 1 divider through ContainerBinding, and then marks itself dirty with
 * I0. Its flag methods touch only its own dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import k2.c_2;
import k2.g_2;

public final class OptimizeTypeBinding extends ContainerBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.optimize_type_divider_line, 1);
        sparseIntArray.put(R.id.optimize_type_title_container, 2);
        sparseIntArray.put(R.id.optimize_type_title_text, 3);
        sparseIntArray.put(R.id.optimize_type_sub_title_container, 4);
        sparseIntArray.put(R.id.optimize_type_sub_title_text, 5);
        sparseIntArray.put(R.id.optimize_badge, 6);
        sparseIntArray.put(R.id.optimize_type_description, 7);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    public OptimizeTypeBinding(View root) {
        this(root, g_2.K0(root, 8, (c_2) null, viewIndices));
    }

    // Takes the mapped views once so the root container and divider come from the same lookup.
    private OptimizeTypeBinding(View root, Object[] views) {
        // The static types ViewGroup and View select ContainerBinding's first constructor. As a
        // result, container is views[0] and boundObject is the slot 1 divider view.
        super((c_2) null, root, (ViewGroup) ((LinearLayout) views[0]), (View) views[1]);
        // Starts with all bits set; I0 below overwrites it with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) this.container).setTag(null);
        M0(root);
        // Called last, after the container's tag is cleared and M0(root) has run.
        I0();
    }
}
