/*
 * Header binding with one dirty flag. It maps only the header id and can be built either with both
 * header views or with neither of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

public final class HeaderOnlyBinding extends HeaderBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.header, 1);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    /**
     * Both header views are forwarded exactly as given, with no null check.
     */
    public HeaderOnlyBinding(k2.c_2 component, View root, LinearLayout headerLayout, TextView headerText) {
        super(component, root, headerLayout, headerText);
    }

    /** The score detail header: only its root is read, so it holds no header layout or text. */
    public HeaderOnlyBinding(int localFieldCount, View root, k2.c_2 component) {
        // Both view fields end up null here, so any code that reads headerLayout or headerText
        // from an instance built this way must handle null.
        super(component, root, null, null);
    }
}
