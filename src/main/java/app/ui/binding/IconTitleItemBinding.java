/*
 * Binds an icon row with a title, badge and divider, listed at slots 1 to 4, passing
 * caller-supplied views to IconTitleItemBindingBase in that base's parameter order. The dirtyFlags
 * word begins at 0 here, is set to 0x1 by I0 before L0 runs, and is cleared by E0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class IconTitleItemBinding extends IconTitleItemBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(androidx.appcompat.R.id.badge, 3);
        sparseIntArray.put(R.id.divider_line, 4);
    }

    /**
     * relativeLayout becomes the base's iconLayout and roundedCornerRelativeLayout its rootLayout;
     * dividerView accepts any View, so passing a layout there by mistake would still compile.
     */
    public IconTitleItemBinding(k2.c_2 dataBindingComponent, View view, RelativeLayout relativeLayout, RoundedCornerRelativeLayout roundedCornerRelativeLayout,
                                View dividerView, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, relativeLayout, roundedCornerRelativeLayout, dividerView, imageView, textView);
    }

    @Override
    public final void E0() {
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
