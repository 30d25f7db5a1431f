/*
 * Binding for a list row made of a checkbox, an icon image, a text view and a rounded layout. It
 * forwards those views to CheckableItemBaseBinding and keeps one dirty flag guarded by the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class CheckableItemBinding extends CheckableItemBaseBinding  {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.item_container, 1);
        VIEW_ID_MAP.put(R.id.item_checkbox, 2);
        VIEW_ID_MAP.put(R.id.item_icon, 3);
        VIEW_ID_MAP.put(R.id.item_title, 4);
        VIEW_ID_MAP.put(R.id.divider, 5);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    /**
     * The flag is read under the same lock that E0 and I0 write under, so a caller on another
     * thread sees the latest value.
     */
    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        // H0 counts any nonzero value as dirty, so storing 1 is enough to mark the row.
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    public CheckableItemBinding(View root, View view, CheckBox checkBox, ImageView imageView, TextView textView, RoundedCornerRelativeLayout layout, k2.c_2 component) {
        super(root, view, checkBox, imageView, textView, layout, component);
    }
}
