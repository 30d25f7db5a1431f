/*
 * Binds a layout whose root is a LinearLayout holding a title, a ListView and a loading view. Each
 * view id maps to a fixed slot number, and pending work is tracked in a single dirtyFlags word
 * that E0 clears, H0 tests and I0 sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.samsung.android.lool.R;

public final class AnomalyListBinding extends ItemBaseBinding {
    /**
     * Maps each view resource id to its slot in the array the private constructor receives; slot 0
     * has no id entry and holds the root, which is why bindings[0] is cast to LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        VIEW_IDS.put(R.id.anomalyList, 2);
        VIEW_IDS.put(R.id.loading, 3);
    }

    /**
     * The -1 start sets every bit, but the constructor's closing I0 call overwrites it with 1
     * before the object is handed out.
     */
    public long dirtyFlags = -1L;

    public AnomalyListBinding(final View view) {
        this(view, k2.g_2.K0(view, 4, null, AnomalyListBinding.VIEW_IDS));
    }

    // Receives the views mapped once from the layout
    private AnomalyListBinding(final View view, final Object[] bindings) {
        // Slot 2, the index VIEW_IDS gives anomalyList, is the ListView handed to the superclass;
        // the root's tag is cleared only after the superclass has the views.
        super(null, view, (ListView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.M0(view);
        this.I0();
    }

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
}
