/*
 * Holds an int-argument action until run is called, for example when PositionListener posts it to
 * the side recycler. The actions include scrolling a list to a position, restoring a spinner
 * selection and starting a scan. kind chooses among the targets and the matching cast, and any
 * kind outside 0 to 10 is treated as an AppRestrictionView scroll.
 */
package app.excepted.ui;

import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import anomaly.display.DisplayIssueRebootHandler;
import app.battery.ui.AppRestrictionView;
import app.cleanup.CleanupScanHelper;
import app.ebs.ui.EbsMainBoardFragment;
import recycler.ItemLayoutHelper;
import app.scroll.ScrollHelper;
import app.ui.binding.SelectedAppsRecyclerBaseBinding;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;
import com.google.android.material.sidesheet.SideSheetBehavior;

import score.workers.OptWorkerBase;

// Runnable carrying an int argument; kind picks the target it acts on.
public final class DeferredRunnable implements Runnable {
    public final int arg;
    public final int kind;
    public final Object target;

    public DeferredRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind 4, the smooth scroll of an EbsMainBoardFragment.
     */
    public DeferredRunnable(int arg, EbsMainBoardFragment ebsMainBoardFragment) {
        this.kind = 4;
        this.arg = arg;
        this.target = ebsMainBoardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Scrolls the element's side recycler to arg through its own activity and selection
            // adapter.
            case 0:
                ValvaRenListElement valvaRenListElement = (ValvaRenListElement) this.target;
                ItemLayoutHelper.scrollToPosition(valvaRenListElement.activity, valvaRenListElement.binding.sideRecycler, valvaRenListElement.selectionAdapter, this.arg);
                return;
            case 1:
                ((SelectedAppsRecyclerBaseBinding) ((ExceptedHeaderHolder) this.target).binding).selectedAppsRecyclerView.A0(this.arg);
                return;
            case 2:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, this.arg);
                return;
            case 3:
                ((RecyclerView) this.target).O1.setFadingEdgeEnabled(true, 0, this.arg, true);
                return;
            case 4:
                EbsMainBoardFragment.smoothScrollTo(this.arg, (EbsMainBoardFragment) this.target);
                return;
            case 5:
                BasicViewPagerAppBarView.a((BasicViewPagerAppBarView) this.target, this.arg);
                return;
            case 6:
                // When E.get() returns null by the time this runs, nothing happens.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.E.get();
                if (view != null) {
                    sideSheetBehavior.u(view, this.arg, false);
                    return;
                }
                return;
            case 7:
                Spinner spinner = (Spinner) ((DisplayIssueRebootHandler) this.target).third;
                // The selection is applied only when the spinner has an adapter with more than arg
                // entries, and without animation; arg 2 against two entries is skipped.
                if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > this.arg) {
                    spinner.setSelection(this.arg, false);
                    return;
                }
                return;
            case 8:
                ScrollHelper.scrollToPosition((ScrollHelper) this.target, this.arg);
                return;
            case 9:
                // The start is logged, then reset is called before scanApps receives arg.
                OptWorkerBase optWorkerBase = (OptWorkerBase) this.target;
                Log.v("DashBoard.QualeRel", optWorkerBase + " start scan");
                optWorkerBase.reset();
                optWorkerBase.scanApps(this.arg);
                return;
            case 10:
                CleanupScanHelper.onPositionChanged((CleanupScanHelper) this.target, this.arg);
                return;
            default:
                AppRestrictionView appRestrictionView = (AppRestrictionView) this.target;
                ItemLayoutHelper.scrollToPosition(appRestrictionView.activity, appRestrictionView.binding.allAppsListView, appRestrictionView.selectionAdapter, this.arg);
                return;
        }
    }
}
