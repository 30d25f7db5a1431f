package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SeslProgressBar;
import com.samsung.android.sm.common.visualeffect.check.DoneView;

import k2.c_2;
import k2.g_2;

/**
 * Binding of score_detail_item_auto: an auto-fixed item row: progress while fixing, the app icon, the done mark and the title. It binds no variables, so running the bindings only clears the
 * dirty flag.
 */
public final class OptimizedItemBinding extends g_2 {
    /** The layout tags its bound views, so no view is found by id. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final SeslProgressBar progressBar;
    public final ImageView icon;
    public final DoneView doneView;
    public final TextView title;

    public OptimizedItemBinding(c_2 bindingComponent, View root, SeslProgressBar progressBar, ImageView icon, DoneView doneView, TextView title) {
        super(0, root, bindingComponent);
        this.progressBar = progressBar;
        this.icon = icon;
        this.doneView = doneView;
        this.title = title;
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
            this.dirtyFlags = 1;
        }
        L0();
    }
}
