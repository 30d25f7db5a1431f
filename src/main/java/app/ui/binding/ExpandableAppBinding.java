/*
 * Binds an expandable app list item: a header with a description and sub title, a function
 * description area, an app list label with a sort button and spinner, and an app row with an icon,
 * name and switch. The thirteen views reach ExpandableAppItemBaseBinding through its constructor.
 * This class itself only tracks one dirty flag, which requestRebind sets just before it executes
 * pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import anomaly.display.SectionDividerBinding;
import databinding.BindingComponent;

public final class ExpandableAppBinding extends ExpandableAppItemBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slot numbers follow the layout from top to bottom, with expand_container first at 1 and
        // the closing divider last at 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expand_container, 1);
        sViewsWithIds.put(R.id.header_description, 2);
        sViewsWithIds.put(R.id.sub_title_label, 3);
        sViewsWithIds.put(R.id.function_desc_container, 4);
        sViewsWithIds.put(R.id.app_list_label, 5);
        sViewsWithIds.put(R.id.subheader_divider, 6);
        sViewsWithIds.put(R.id.sort_by_button, 7);
        sViewsWithIds.put(R.id.spinner_button, 8);
        sViewsWithIds.put(R.id.app_layout, 9);
        sViewsWithIds.put(R.id.app_icon, 10);
        sViewsWithIds.put(R.id.app_name, 11);
        sViewsWithIds.put(R.id.switch_bar, 12);
        sViewsWithIds.put(R.id.divider, 13);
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

    /**
     * Arguments are forwarded in the base constructor's order, so the section divider binding
     * lands in sectionDividerLayout and the switch lands in switchBar.
     */
    public ExpandableAppBinding(BindingComponent bindingComponent, View view, ImageView imageView, RoundedCornerRelativeLayout roundedCornerRelativeLayout, TextView textView, View view2, SectionDividerBinding settingsScheduler, LinearLayout linearLayout, TextView textView2, ImageButton imageButton, Spinner spinner, TextView textView3, View view3, SwitchCompat switchCompat) {
        super(bindingComponent, view, imageView, roundedCornerRelativeLayout, textView, view2, settingsScheduler, linearLayout, textView2, imageButton, spinner, textView3, view3, switchCompat);
    }
}
