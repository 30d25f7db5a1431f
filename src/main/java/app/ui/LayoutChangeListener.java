/*
 * Handles view layout changes for ten kinds of host, chosen by the kind given at construction, and
 * casts target to the host type that kind expects. Most kinds pass the event straight to a static
 * handler on the host class. Two kinds keep a selection adapter's stored content height in step
 * with the list and refill it only on a change. One kind resizes a child of an e_2 view to fit and
 * re-anchors a drawable. The carousel kind schedules work only after a real size change.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;


import app.battery.protection.BatteryCustomizationServiceDialog;
import app.battery.protection.JalviBexSelectDialog;
import app.battery.ui.SelectedAppAdapter;
import app.battery.ui.AppRestrictionView;
import app.battery.ui.ProtectBatteryDialogFragment;
import app.care.background.TaskRunnable;
import app.excepted.ui.ValvaRenListElement;
import app.excepted.ui.ExceptedSelectedAdapter;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.e_2;
import com.samsung.android.sm.battery.ui.info.BatteryEstimatedInfoDialog;
import com.samsung.android.sm.security.ui.ThreatAppUninstallDialog;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Values 0 to 8 have their own case; every other value goes to ProtectBatteryDialogFragment.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                IssueFixDialogFragment.onLayoutChange((IssueFixDialogFragment) this.target);
                return;
            case 1:
                ValvaRenListElement valvaRenListElement = (ValvaRenListElement) this.target;
                // The inner content height. For example, height 600 with top padding 24 and bottom
                // padding 16 gives 560.
                int listContentHeight = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                ExceptedSelectedAdapter exceptedSelectedAdapter = valvaRenListElement.selectionAdapter;
                // Refilling only when the height differs keeps repeated layouts at the same size
                // from calling fillEmptySpaces and f again, so the refill runs once per real
                // change.
                if (exceptedSelectedAdapter.edgeOffset != listContentHeight) {
                    exceptedSelectedAdapter.edgeOffset = listContentHeight;
                    exceptedSelectedAdapter.fillEmptySpaces();
                    exceptedSelectedAdapter.f();
                    return;
                }
                return;
            case 2:
                e_2 navView = (e_2) this.target;
                View resizedView = navView.E;
                View anchorView = navView.G;
                // The drawable bounds are only re-synced while that view is shown.
                if (anchorView.getVisibility() == View.VISIBLE) {
                    AnchoredDrawable drawable = navView.o0;
                    if (drawable != null) {
                        Rect rect = new Rect();
                        anchorView.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.updateAnchor(anchorView, null);
                    }
                }
                // minWidth and minHeight are the changed view's size plus the margins from D's
                // layout parameters, e.g. width 300 with left and right margins of 8 each gives
                // 316.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navView.D.getLayoutParams();
                int measuredWidth = resizedView.getMeasuredWidth();
                int measuredHeight = resizedView.getMeasuredHeight();
                int minWidth = (right - left) + layoutParams.rightMargin + layoutParams.leftMargin;
                int minHeight = (bottom - top) + layoutParams.topMargin + layoutParams.bottomMargin;
                // The resize runs only when p0 is 1 and i0 is -2. Otherwise only the drawable step
                // above applies.
                if (navView.p0 == 1 && navView.i0 == -2) {
                    FrameLayout.LayoutParams resizedParams = (FrameLayout.LayoutParams) resizedView.getLayoutParams();
                    boolean changed = false;
                    // The i0 test repeats the outer check, so here only the width mismatch
                    // decides.
                    if (navView.i0 == -2 && measuredWidth != minWidth) {
                        // The width is never set below minWidth. With minWidth 316, g0 400, a
                        // measured width of 360 and l0 16, min(400, 328) is 328, so the width
                        // becomes 328.
                        resizedParams.width = Math.max(minWidth, Math.min(navView.g0, navView.getMeasuredWidth() - (navView.l0 * 2)));
                        changed = true;
                    }
                    // Height is only ever raised to minHeight, never lowered.
                    if (measuredHeight < minHeight) {
                        resizedParams.height = minHeight;
                        changed = true;
                    }
                    // setLayoutParams runs only when a value changed, and only once even if both
                    // did.
                    if (changed) {
                        resizedView.setLayoutParams(resizedParams);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                BatteryEstimatedInfoDialog.onLayoutChanged((BatteryEstimatedInfoDialog) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 4:
                ThreatAppUninstallDialog.refreshAnchor((ThreatAppUninstallDialog) this.target);
                return;
            case 5:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only a change in width or height counts. A move that keeps the size, such as
                // left and right both shifting by 10, posts nothing. Posting runs the task after
                // this callback returns instead of inside it.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new TaskRunnable(13, carouselLayoutManager));
                    return;
                }
                return;
            case 6:
                BatteryCustomizationServiceDialog.onLayoutChanged((BatteryCustomizationServiceDialog) this.target);
                return;
            case 7:
                JalviBexSelectDialog.onLayoutChanged((JalviBexSelectDialog) this.target);
                return;
            case 8:
                AppRestrictionView appRestrictionView = (AppRestrictionView) this.target;
                // The inner content height. The adapter refills only when it changes.
                int restrictionContentHeight = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                SelectedAppAdapter appRestrictionSelectedAdapter = appRestrictionView.selectionAdapter;
                // Same rule as kind 1, with the content height kept in the adapter's padding
                // field.
                if (appRestrictionSelectedAdapter.padding != restrictionContentHeight) {
                    appRestrictionSelectedAdapter.padding = restrictionContentHeight;
                    appRestrictionSelectedAdapter.fillEmptySpaces();
                    appRestrictionSelectedAdapter.f();
                    return;
                }
                return;
            default:
                ProtectBatteryDialogFragment.handleLayoutChange((ProtectBatteryDialogFragment) this.target);
                return;
        }
    }
}
