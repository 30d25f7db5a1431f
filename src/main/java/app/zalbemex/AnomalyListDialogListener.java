/*
 * Handles a button click in the anomaly list screen's dialog by either opening the anomaly type
 * list or closing the screen. The outcome depends on the mode fixed at construction and on whether
 * the list adapter holds any entries.
 */
package app.zalbemex;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;

public final class AnomalyListDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 may open the type list, and every other value closes the
     * screen; the clicked button index is ignored.
     */
    public final int mode;

    public final TestAnomalyListActivity activity;

    public AnomalyListDialogListener(TestAnomalyListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // With at least one entry, the type list intent is handed to resultLauncher and this
            // branch does not dismiss the dialog itself; with none, the dialog is dismissed and
            // the activity finished.
            case 0:
                TestAnomalyListActivity activity = this.activity;
                int count = activity.anomalyAdapter.getCount();
                if (count > 0) {
                    Intent intent = new Intent();
                    Class<TestAnomalyTypeListActivity> cls = TestAnomalyTypeListActivity.class;
                    intent.setClass(activity.activityContext, cls);
                    activity.resultLauncher.a(intent);
                } else {
                    activity.dialog.dismiss();
                    activity.finish();
                }
                break;
            default:
                TestAnomalyListActivity activity2 = this.activity;
                activity2.dialog.dismiss();
                activity2.finish();
                break;
        }
    }
}
