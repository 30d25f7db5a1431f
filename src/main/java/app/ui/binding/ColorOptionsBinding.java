/*
 * Color and opacity options binding. The constructor hands the container, padding view, title
 * text, layout, spinner and seek bar to FilterBaseBinding, and this class only tracks whether a
 * rebind is pending through one flag.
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

public final class ColorOptionsBinding extends FilterBaseBinding  {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Seven ids get indices 1 to 7 in the order they are put. SparseIntArray keeps its keys
        // sorted, so lookups go by resource id rather than by insertion order.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.bg_color_padding, 1);
        VIEW_ID_MAP.put(R.id.bg_color_container, 2);
        VIEW_ID_MAP.put(R.id.opacity_container, 3);
        VIEW_ID_MAP.put(R.id.opacity_seekbar, 4);
        VIEW_ID_MAP.put(R.id.color_mode_container, 5);
        VIEW_ID_MAP.put(R.id.bg_color_spinner_title, 6);
        VIEW_ID_MAP.put(R.id.color_spinner, 7);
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
     * Arguments are passed through unchanged and in the same order. The caller's order therefore
     * decides which view each base field receives.
     */
    public ColorOptionsBinding(k2.c_2 component, View root, SeslLinearLayoutCompat layoutCompat, View view, TextView textView, LinearLayout layout, Spinner spinner, SeslSeekBar seekBar) {
        super(component, root, layoutCompat, view, textView, layout, spinner, seekBar);
    }
}
