/*
 * Binding for the match with night mode setting, which embeds the bottom background setting layout
 * as a child binding. Its static tables describe that include and two view ids. Each of its three
 * binding methods handles its own dirty flag under the instance lock and then passes the same step
 * to the child, so parent and child are cleared, checked and rebound together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.monitor.IncludedLayouts;
import databinding.ComponentContext;

import com.samsung.android.lool.R;

public final class MatchNightModeSettingBinding extends SearchRunnable {
    /**
     * Sized for five view indexes: the include takes 1 and 2, and the two ids below take 3 and 4.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public static final SparseIntArray matchNightModeIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The bottom background setting layout is included as binding 2 inside view 1
        includes.setIncludes(1, new String[]{"widget_settings_bottom_layout_bg_setting"}, new int[]{2}, new int[]{R.layout.widget_settings_bottom_layout_bg_setting});
        matchNightModeIds.put(R.id.match_with_night_mode_container, 3);
        matchNightModeIds.put(R.id.match_with_night_mode_switch, 4);
    }

    public MatchNightModeSettingBinding(ComponentContext componentContext, View root, ColorPickerBaseBinding colorPickerBase, LinearLayout matchWithNightModeContainer) {
        super(componentContext, root, colorPickerBase, matchWithNightModeContainer);
    }

    @Override
    public final void clearDirtyFlags() {
        // Clearing also flushes the child: after resetting its own flag, it runs the child's
        // pending bindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ((ColorPickerBaseBinding) this.colorPickerBinding).executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, after this binding's own flag; the cast throws
        // ClassCastException if colorPickerBinding holds another binding type.
        if (((ColorPickerBaseBinding) this.colorPickerBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // 2 is this class's rebind mark, and any nonzero value makes hasPendingBindings true;
            // the child is told to rebind before this binding executes.
            this.mDirtyFlags = 2;
        }
        ((ColorPickerBaseBinding) this.colorPickerBinding).requestRebind();
        executeBindings();
    }
}
