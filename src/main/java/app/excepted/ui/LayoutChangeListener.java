/*
 * Reacts to view layout changes for several unrelated owners, with kind choosing the owner and its
 * cast. Most branches delegate to a static handler on the owner. Cases 0 and 8 fit an adapter to
 * the view's inner height, case 1 refits a navigation view after layout, and case 4 acts only on
 * real size changes.
 */
package app.excepted.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.battery.ui.AppRestrictionView;
import app.battery.ui.ProtectBatteryDialog;
import app.battery.ui.SelectedAppAdapter;
import app.jalvibex.ui.ProtectLayoutHelper;
import app.jalvibex.ui.ProtectPanelLayoutHelper;
import app.cleanup.DeepSleepDialogFragment;
import app.selectlist.TaskRunner;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.samsung.android.sm.battery.ui.info.BatteryEstimatedInfoDialog;
import com.samsung.android.sm.security.ui.ThreatAppUninstallDialog;

// Shared layout change listener; kind picks the target it reacts for.
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The inner height is the height minus the top and bottom padding; 600 with
                // padding 20 and 40 gives 540. The adapter refills its empty spaces only when that
                // value differs from the stored edgeOffset, so repeated layouts at the same size
                // do no work.
                ValvaRenListElement valvaRenListElement = (ValvaRenListElement) target;
                int height = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                ExceptedSelectedAdapter exceptedSelectedAdapter = valvaRenListElement.selectionAdapter;
                if (exceptedSelectedAdapter.edgeOffset != height) {
                    exceptedSelectedAdapter.edgeOffset = height;
                    exceptedSelectedAdapter.fillEmptySpaces();
                    exceptedSelectedAdapter.f();
                    return;
                }
                return;
            case 1:
                com.google.android.material.navigation.e_2 navigation = (com.google.android.material.navigation.e_2) target;
                View sizedView = navigation.E;
                View overlayView = navigation.G;
                // The drawable is fitted to the overlay's drawing rect only while the overlay is
                // visible and a drawable exists.
                if (overlayView.getVisibility() == View.VISIBLE) {
                    g8.a_2 drawable = navigation.o0_3;
                    if (drawable != null) {
                        Rect rect = new Rect();
                        overlayView.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.k(overlayView, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigation.D.getLayoutParams();
                // The new bounds plus the margins from D's layout params give the target width and
                // height that the sized view is checked against.
                int width = layoutParams.rightMargin + layoutParams.leftMargin + (right - left);
                int fullHeight = layoutParams.bottomMargin + layoutParams.topMargin + (bottom - top);
                if (navigation.p0 == 1 && navigation.i0 == -2) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) sizedView.getLayoutParams();
                    boolean changed = false;
                    if (navigation.i0 == -2 && sizedView.getMeasuredWidth() != width) {
                        changed = true;
                        // The width becomes at least the target. For example, width 200, g0 400,
                        // measured width 500 and l0 30 give max(200, min(400, 440)) = 400.
                        layoutParams2.width = Math.max(width, Math.min(navigation.g0, navigation.getMeasuredWidth() - (navigation.l0 * 2)));
                    }
                    // The height only grows, never shrinks, and the layout params are set once,
                    // only when the width or the height changed.
                    if (sizedView.getMeasuredHeight() < fullHeight) {
                        layoutParams2.height = fullHeight;
                        changed = true;
                    }
                    if (changed) {
                        sizedView.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                BatteryEstimatedInfoDialog.onLayoutChanged((BatteryEstimatedInfoDialog) target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 3:
                ThreatAppUninstallDialog.refreshAnchor((ThreatAppUninstallDialog) target);
                return;
            case 4:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) target;
                // When width and height are unchanged the method stops here, so a view that only
                // moves posts no TaskRunner.
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return;
                }
                view.post(new TaskRunner(7, carouselLayoutManager));
                return;
            case 5:
                ProtectLayoutHelper.onLayoutChanged((ProtectLayoutHelper) target);
                return;
            case 6:
                ProtectPanelLayoutHelper.onLayoutChanged((ProtectPanelLayoutHelper) target);
                return;
            case 7:
                DeepSleepDialogFragment.onLayoutChanged((DeepSleepDialogFragment) target);
                return;
            case 8:
                AppRestrictionView appRestrictionView = (AppRestrictionView) target;
                // Same inner-height rule as case 0, stored in the adapter's gap field.
                int height2 = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                SelectedAppAdapter selectedAppAdapter = appRestrictionView.selectionAdapter;
                if (selectedAppAdapter.gap != height2) {
                    selectedAppAdapter.gap = height2;
                    selectedAppAdapter.fillEmptySpaces();
                    selectedAppAdapter.f();
                    return;
                }
                return;
            default:
                ProtectBatteryDialog.handleLayoutChange((ProtectBatteryDialog) target);
                return;
        }
    }
}
