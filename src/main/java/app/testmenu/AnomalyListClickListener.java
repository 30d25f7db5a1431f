/*
 * Dialog button handler for TestAnomalyListActivity whose behaviour depends on the mode given at
 * construction.
 */
package app.testmenu;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;

public final class AnomalyListClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TestAnomalyListActivity activity;

    public AnomalyListClickListener(TestAnomalyListActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                TestAnomalyListActivity activity = this.activity;
                // With at least one app listed, the type selection screen is opened through the
                // activity's result launcher and the dialog stays up. With none, there is nothing
                // to choose a type for, so the dialog closes and the activity finishes.
                if (activity.anomalyAdapter.getCount() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity.activityContext, TestAnomalyTypeListActivity.class);
                    activity.resultLauncher.a(intent);
                    return;
                } else {
                    activity.dialog.dismiss();
                    activity.finish();
                    return;
                }
            default:
                // Any other mode simply closes the dialog and finishes.
                TestAnomalyListActivity activity2 = this.activity;
                activity2.dialog.dismiss();
                activity2.finish();
                return;
        }
    }
}
