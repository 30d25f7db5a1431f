/*
 * Binding for a layout with only a root view: the constructor passes a null container, takes entry
 * 0 of the array from K0 as rootView, clears its tag, then calls M0 and I0.
 */
package app.ui.binding;

import android.view.View;

import k2.g_2;

public final class SimpleViewBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final View rootView;

    /**
     * -1 sets all bits, so H0 is true until E0 runs, even before I0 stores 1.
     */
    public long mDirtyFlags = -1;

    public SimpleViewBinding(View root) {
        super(NO_ID, root, null);
        Object[] bindings = g_2.K0(root, 1, null, null);
        rootView = (View) bindings[0];
        rootView.setTag(null);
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
