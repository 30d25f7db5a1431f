/*
 * Builds itself from an inflated root. K0 returns an array of the mapped views, in which slot 0 is
 * the root LinearLayout and slot 1 is the description TextView; the constructor then marks the
 * binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import k2.c_2;
import k2.g_2;

public final class DescriptionTextBinding extends TextBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIndices.put(R.id.description_text, 1);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    public DescriptionTextBinding(View root) {
        // Passes a null binding component. The array is indexed by the slots in viewIndices, so
        // description_text's slot 1 is the TextView read below.
        this(root, g_2.K0(root, 2, (c_2) null, viewIndices));
    }

    // Takes the mapped views once so the root layout and the text come from the same lookup.
    private DescriptionTextBinding(View root, Object[] views) {
        super((c_2) null, root, (TextView) views[1]);
        // All bits set at first; I0 at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1;
        ((LinearLayout) views[0]).setTag(null);
        M0(root);
        // Runs last, after the tag is cleared and M0(root) has been called.
        I0();
    }
}
