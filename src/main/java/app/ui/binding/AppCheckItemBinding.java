/*
 * Holds the views of a checkable app row (icon, name, detail text, checkbox and divider), which
 * the caller passes in and which go to CheckableItemBindingBase unchanged. A table maps five view
 * ids to slots 1 to 5, while this constructor receives its views as arguments. The dirtyFlags word
 * tracks pending work through E0, H0 and I0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class AppCheckItemBinding extends CheckableItemBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 1);
        sparseIntArray.put(com.samsung.android.lool.R.id.app_icon, 2);
        sparseIntArray.put(com.samsung.android.lool.R.id.app_detail, 3);
        sparseIntArray.put(com.samsung.android.lool.R.id.app_name, 4);
        sparseIntArray.put(com.samsung.android.lool.R.id.divider_line, 5);
    }

    public AppCheckItemBinding(k2.c_2 dataBindingComponent, View view, TextView appDetailText, ImageView appIcon, RoundedCornerRelativeLayout containerLayout, TextView appNameText,
                               CheckBox checkBox, View dividerLine) {
        // Unlike the constructors that call I0, this one leaves dirtyFlags at its default 0, so H0
        // reports false until I0 is called.
        super(dataBindingComponent, view, appDetailText, appIcon, containerLayout, appNameText, checkBox, dividerLine);
    }

    @Override
    public final void E0() {
        // Locking on this binding keeps the 64-bit word from being seen half-written by another
        // thread, since Java does not make plain long writes atomic.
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
