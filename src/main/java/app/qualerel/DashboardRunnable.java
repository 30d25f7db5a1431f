/*
 * Runs one of three UI or scan actions, picked by mode, against a target object whose type must
 * match that mode. Mode 0 restarts a scan on an AbnormalBaseWorker, mode 1 passes a
 * FloatingToolbarLayout its app bar layout, and any other mode scrolls an AppRestrictionView's
 * list to its end. A target of the wrong type for the mode fails with a ClassCastException when
 * the runnable runs.
 */
package app.qualerel;

import android.util.Log;

import androidx.recyclerview.widget.m0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import app.battery.ui.AppRestrictionView;

import app.evrevo.AbnormalBaseWorker;

public final class DashboardRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DashboardRunnable(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                AbnormalBaseWorker abnormalBaseWorker = (AbnormalBaseWorker) obj;
                Log.v("DashBoard.QualeRel", abnormalBaseWorker + " start scan");
                // Results are cleared before doScan so the new scan does not start with entries
                // left over from an earlier run.
                abnormalBaseWorker.clearResults();
                abnormalBaseWorker.doScan(2002);
                break;
            case 1:
                FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) obj;
                int i3 = FloatingToolbarLayout.B0;
                AppBarLayout appBarLayout = floatingToolbarLayout.getAppBarLayout$material_release();
                // The app bar layout can be null, and w is only called when one exists.
                if (appBarLayout != null) {
                    floatingToolbarLayout.w(appBarLayout, true);
                }
                break;
            default:
                // For this mode the target is an m0_2, and its field a holds the
                // AppRestrictionView.
                AppRestrictionView view = (AppRestrictionView) ((m0_2) obj).a;
                // Scroll to the last selectable item, if any
                int lastIndex = view.selectionAdapter.items.size() - 1;
                // An empty list gives lastIndex -1 and skips the scroll; with 5 items the call is
                // K0(4).
                if (lastIndex >= 0) {
                    view.binding.recyclerView.K0(lastIndex);
                }
                break;
        }
    }
}
