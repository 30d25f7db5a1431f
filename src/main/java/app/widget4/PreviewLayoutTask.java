/*
 * Deferred layout setup for the widget settings screen, with one of three tasks chosen by mode.
 * Mode 0 links the nested scroll view to the floating toolbar and hides its fading edge. Mode 1
 * ties the top padding views of the preview and settings fragments to the app bar through an
 * AppBarOffsetListener. Any other mode gives the scroll view a custom fading edge sized from a
 * dimension resource.
 */
package app.widget4;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.monitor.MemoryInfoHolder;
import fadingedge.FadingEdgeHidden;
import fadingedge.FadingEdgeCustom;
import app.widget5.PreviewFragment;
import app.widget5.WidgetSettingsFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

public final class PreviewLayoutTask implements Runnable {
    public final int mode;
    public final GlanceSettingsBaseActivity owner;

    public PreviewLayoutTask(GlanceSettingsBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View lastPaddingView;
        View lastPreviewPadding;
        FloatingToolbarLayout floatingToolbarLayout;
        int i = this.mode;
        final GlanceSettingsBaseActivity owner = this.owner;
        // Every mode reads the owner's views when run, so it must run after those views and
        // fragments exist; each branch quietly does nothing where a view it needs is missing.
        switch (i) {
            case 0:
                RoundedCornerNestedScrollView nestedScrollView = owner.getNestedScrollView();
                if (nestedScrollView != null) {
                    MemoryInfoHolder description = owner.getBinding().includedBinding;
                    // The toolbar is taken from the binding's included layout and is linked only
                    // when both the binding part and the toolbar are present.
                    if (description != null && (floatingToolbarLayout = (FloatingToolbarLayout) description.second) != null) {
                        floatingToolbarLayout.setNestedScrollView(nestedScrollView);
                    }
                    nestedScrollView.setFadingEdgeState(FadingEdgeHidden.INSTANCE);
                }
                break;
            case 1:
                // A fragment of another type in either frame is treated as absent.
                Fragment fragment = owner.getSupportFragmentManager().findFragmentById(R.id.preview_frame);
                Fragment previewFragment;
                if (fragment instanceof PreviewFragment) {
                    previewFragment = (PreviewFragment) fragment;
                } else {
                    previewFragment = null;
                }
                Fragment fragment3 = owner.getSupportFragmentManager().findFragmentById(R.id.settings_frame);
                Fragment settingsFragment = null;
                if (fragment3 instanceof WidgetSettingsFragment) {
                    settingsFragment = (WidgetSettingsFragment) fragment3;
                }
                if (previewFragment != null) {
                    View view = previewFragment.getView();
                    lastPreviewPadding = view != null ? view.findViewById(R.id.widget_preview_top_padding) : null;
                } else {
                    lastPreviewPadding = null;
                }
                View settingsPadding = null;
                if (settingsFragment != null) {
                    View view2 = settingsFragment.getView();
                    settingsPadding = view2 != null ? view2.findViewById(R.id.widget_setting_top_padding) : null;
                }
                lastPaddingView = settingsPadding;
                // The app bar setup needs both padding views and an app bar; otherwise nothing is
                // registered.
                if (!(owner.appBar == null || lastPreviewPadding == null)) {
                    int previewTopPadding = 0;
                    if (lastPaddingView != null) {
                        // These calls on the app bar run before the listener is added, and
                        // appBarExpansionDisabled records the state for the owner.
                        owner.appBar.m(false, false, true);
                        owner.appBarExpansionDisabled = true;
                        AppBarLayout appBarLayout = owner.appBar;
                        if (appBarLayout != null) {
                            appBarLayout.k(0.0f, true);
                        }
                        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(owner.getBinding().getRoot());
                        if (rootWindowInsets != null) {
                            Insets insets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                            // The top system-bar inset becomes the listener's minHeight, so the
                            // preview padding never drops below the status bar area. It stays 0
                            // when no insets are available.
                            previewTopPadding = insets != null ? insets.top : 0;
                        }
                        // This dimension becomes the listener's baseHeight floor, applied before
                        // the inset floor.
                        int basePreviewHeight = owner.getResources().getDimensionPixelSize(R.dimen.widget_setting_preview_margin_top_landscape);
                        AppBarLayout appBarLayout2 = owner.appBar;
                        if (appBarLayout2 != null) {
                            appBarLayout2.a(new AppBarOffsetListener(owner, previewTopPadding, basePreviewHeight, lastPreviewPadding, lastPaddingView));
                            break;
                        }
                    }
                }
                break;
            default:
                RoundedCornerNestedScrollView nestedScrollView2 = owner.getNestedScrollView();
                if (nestedScrollView2 != null) {
                    // The extra fading-edge height is read from a dimension resource at run time
                    // and so follows the device density.
                    nestedScrollView2.setFadingEdgeState(new FadingEdgeCustom(owner.getResources().getDimensionPixelSize(R.dimen.sesl_fading_edge_on_navi_bar_extra_bottom_height)));
                }
                break;
        }
    }
}
