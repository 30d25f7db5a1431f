/*
 * Runs one deferred action that takes a single int argument. kind picks the branch, target is cast
 * to that branch's type, and value is the argument. What value means depends on the branch: for
 * example, it is the selection index in kind 8 and the scroll target in kind 5. The instance keeps
 * no state apart from these three final fields, so posting the same instance again repeats the
 * same action.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.ebs.ui.EbsMainBoardFragment;
import app.battery.ui.AppRestrictionView;
import app.excepted.ui.ValvaRenListElement;
import app.excepted.ui.ExceptedHeaderHolder;
import app.monitor.MemoryInfoHolder;
import app.evrevo.AbnormalBaseWorker;
import app.widget.util2.RecyclerLayoutUtils;
import dalrerio.PririDexAlertManager;
import app.ui.binding.SelectedAppsRecyclerBaseBinding;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Argument order is value, kind, target, which differs from the order of the field
     * declarations.
     */
    public DispatchRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                AnimatedCard.applyProgress((AnimatedCard) target, value);
                return;
            case 1:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) target, value);
                return;
            case 2:
                RecyclerView recyclerView = (RecyclerView) target;
                // Turns on the fading edge of the RecyclerView's O1 member, with value as its
                // third argument.
                recyclerView.O1.setFadingEdgeEnabled(true, 0, value, true);
                return;
            case 3:
                ValvaRenListElement valvaRenListElement = (ValvaRenListElement) target;
                RecyclerLayoutUtils.setupGridLayout(valvaRenListElement.activity, valvaRenListElement.binding.sideRecycler, valvaRenListElement.selectionAdapter, value);
                return;
            case 4:
                ((SelectedAppsRecyclerBaseBinding) ((ExceptedHeaderHolder) target).binding).selectedAppsRecyclerView.A0(value);
                return;
            case 5:
                EbsMainBoardFragment.smoothScrollTo(value, (EbsMainBoardFragment) target);
                return;
            case 6:
                BasicViewPagerAppBarView.a((BasicViewPagerAppBarView) target, value);
                return;
            case 7:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // E.get() may return null, and in that case the sheet is not moved.
                View view = (View) sideSheetBehavior.E.get();
                if (view != null) {
                    sideSheetBehavior.u(view, value, false);
                    return;
                }
                return;
            case 8:
                Spinner spinner = (Spinner) ((MemoryInfoHolder) target).third;
                // The index is applied only when it is below the adapter count. With three
                // entries, a value of 3 is ignored. The false argument makes the selection change
                // without animation.
                if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > value) {
                    spinner.setSelection(value, false);
                    return;
                }
                return;
            case 9:
                PririDexAlertManager.playSound((PririDexAlertManager) target, value);
                return;
            case 10:
                AbnormalBaseWorker abnormalBaseWorker = (AbnormalBaseWorker) target;
                // Clears earlier results before doScan, so the scan for this value starts from an
                // empty result set.
                Log.v("DashBoard.QualeRel", abnormalBaseWorker + " start scan");
                abnormalBaseWorker.clearResults();
                abnormalBaseWorker.doScan(value);
                return;
            // Default branch for any kind outside 0 to 10: it lays out the restricted-apps list
            // with setupGridLayout, as kind 3 does for its side recycler.
            default:
                AppRestrictionView appRestrictionView = (AppRestrictionView) target;
                RecyclerLayoutUtils.setupGridLayout(appRestrictionView.activity, appRestrictionView.binding.restrictedAppsList, appRestrictionView.selectionAdapter, value);
                return;
        }
    }

    /**
     * Shortcut constructor that fixes kind to 5, the EbsMainBoardFragment smooth-scroll branch.
     */
    public DispatchRunnable(int value, EbsMainBoardFragment ebsMainBoardFragment) {
        this.kind = 5;
        this.value = value;
        this.target = ebsMainBoardFragment;
    }
}
