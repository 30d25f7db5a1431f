/*
 * Self-inflating subheader binding: the constructor gets an object array from K0 on the root,
 * casts entries 2 and 1 to the user-added and automatically-added labels in that order, clears the
 * tag on entry 0, and then calls M0 and I0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import k2.g_2;

public final class SubheaderBinding extends SubheaderBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.subheader_user_added, 1);
        VIEW_IDS.put(R.id.subheader_automatically_added, 2);
    }

    /**
     * Starts with every bit set, so H0 reports dirty until E0 runs; the constructor's I0 narrows
     * the value to 1.
     */
    public long mDirtyFlags = -1;

    public SubheaderBinding(View root) {
        this(root, g_2.K0(root, 3, null, VIEW_IDS));
    }

    private SubheaderBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        M0(root);
        I0();
    }

    @Override
    public final void E0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        L0();
    }
}
