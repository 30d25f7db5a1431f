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

/**
 * Runs one of several layout reactions, picked by kind. The target must match this kind's cast.
 * Kinds outside 0 to 8 go to ProtectBatteryDialogFragment.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final int kind;
    public final Object target;

    public LayoutChangeListener(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i2, int i6, int i7, int i8, int i9, int i10, int i11, int i12) {
        switch (this.kind) {
            case 0:
                IssueFixDialogFragment.onLayoutChange((IssueFixDialogFragment) this.target);
                return;
            case 1:
                ValvaRenListElement valvaRenListElement = (ValvaRenListElement) this.target;
                // Despite its name, this holds the inner content height. For example, height 600
                // with top padding 24 and bottom padding 16 gives 560.
                int paddingBottom = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                ExceptedSelectedAdapter exceptedSelectedAdapter = valvaRenListElement.selectionAdapter;
                // The refill only happens when that height changes, so repeated layouts at the
                // same size do no work.
                if (exceptedSelectedAdapter.edgeOffset != paddingBottom) {
                    exceptedSelectedAdapter.edgeOffset = paddingBottom;
                    exceptedSelectedAdapter.fillEmptySpaces();
                    exceptedSelectedAdapter.f();
                    return;
                }
                return;
            case 2:
                e_2 navView = (e_2) this.target;
                View view2 = navView.E;
                View view3 = navView.G;
                // Visibility 0 is VISIBLE. The drawable bounds are only re-synced while that view
                // is shown.
                if (view3.getVisibility() == View.VISIBLE) {
                    AnchoredDrawable drawable = navView.o0;
                    if (drawable != null) {
                        Rect rect = new Rect();
                        view3.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.updateAnchor(view3, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navView.D.getLayoutParams();
                int measuredWidth = view2.getMeasuredWidth();
                int measuredHeight = view2.getMeasuredHeight();
                // The new width plus the left and right margins of D's layout params. For example,
                // left 0, right 300 and margins 8 and 8 give 316. The next line does the same for
                // height.
                int i13 = (i7 - i2) + layoutParams.rightMargin + layoutParams.leftMargin;
                int i14 = (i8 - i6) + layoutParams.topMargin + layoutParams.bottomMargin;
                if (navView.p0 == 1 && navView.i0 == -2) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view2.getLayoutParams();
                    boolean z = false;
                    if (navView.i0 == -2 && measuredWidth != i13) {
                        // The width is never set below i13. With i13 316, g0 400, a measured width
                        // of 360 and l0 16, min(400, 328) is 328, so the width becomes 328.
                        layoutParams2.width = Math.max(i13, Math.min(navView.g0, navView.getMeasuredWidth() - (navView.l0 * 2)));
                        z = true;
                    }
                    // Height is only ever raised to i14, never lowered.
                    if (measuredHeight < i14) {
                        layoutParams2.height = i14;
                        z = true;
                    }
                    // setLayoutParams requests a new layout, so it is called once, and only if
                    // width or height actually changed.
                    if (z) {
                        view2.setLayoutParams(layoutParams2);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                BatteryEstimatedInfoDialog.onLayoutChanged((BatteryEstimatedInfoDialog) this.target, view, i2, i6, i7, i8, i9, i10, i11, i12);
                return;
            case 4:
                ThreatAppUninstallDialog.refreshAnchor((ThreatAppUninstallDialog) this.target);
                return;
            case 5:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Compares the old size with the new one. A move such as 0..100 to 50..150 keeps
                // width 100 and posts nothing. posting defers the work until after the current
                // layout pass.
                if (i7 - i2 != i11 - i9 || i8 - i6 != i12 - i10) {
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
                // Despite its name, this holds the inner content height, and the adapter refills
                // only when it changes.
                int paddingBottom2 = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
                SelectedAppAdapter appRestrictionSelectedAdapter = appRestrictionView.selectionAdapter;
                if (appRestrictionSelectedAdapter.padding != paddingBottom2) {
                    appRestrictionSelectedAdapter.padding = paddingBottom2;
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
