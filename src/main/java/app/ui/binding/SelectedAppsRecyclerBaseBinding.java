/*
 * Abstract holder for the selected-apps area: a LinearLayout and its rounded-corner recycler view,
 * both final and set once by a constructor that takes root first and container last and passes
 * NO_ID (0) upward.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.c_2;
import k2.g_2;

public abstract class SelectedAppsRecyclerBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final LinearLayout selectedAppsLayout;

    public final RoundedCornerRecyclerView selectedAppsRecyclerView;

    public SelectedAppsRecyclerBaseBinding(View root, LinearLayout selectedAppsLayout, RoundedCornerRecyclerView selectedAppsRecyclerView, c_2 container) {
        super(NO_ID, root, container);
        this.selectedAppsLayout = selectedAppsLayout;
        this.selectedAppsRecyclerView = selectedAppsRecyclerView;
    }
}
