/*
 * Binds the color picker layout: the background color, opacity and color mode containers, an
 * opacity seek bar, and a color spinner with its title. The views go straight to SortBarBinding,
 * and the binding keeps one dirty flag that requestRebind sets before executing pending bindings
 * and that invalidateAll clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.lool.R;

import databinding.BindingComponent;

public final class ColorPickerBinding extends SortBarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots run 1 to 7 in layout order: the background padding and container, the opacity
        // container and its seek bar, then the color mode container, the spinner title and the
        // spinner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_color_padding, 1);
        sViewsWithIds.put(R.id.bg_color_container, 2);
        sViewsWithIds.put(R.id.opacity_container, 3);
        sViewsWithIds.put(R.id.opacity_seekbar, 4);
        sViewsWithIds.put(R.id.color_mode_container, 5);
        sViewsWithIds.put(R.id.bg_color_spinner_title, 6);
        sViewsWithIds.put(R.id.color_spinner, 7);
    }

    public ColorPickerBinding(k2.c_2 bindingComponent, View view, SeslLinearLayoutCompat seslLinearLayoutCompat, View view2, TextView textView, LinearLayout linearLayout, Spinner spinner, SeslSeekBar seslSeekBar) {
        super(bindingComponent, view, seslLinearLayoutCompat, view2, textView, linearLayout, spinner, seslSeekBar);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }
}
