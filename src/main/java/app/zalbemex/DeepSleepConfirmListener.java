/*
 * Dialog button handler for TestDeepSleepCandidateActivity. With action 0 it turns the adapter's
 * selected apps into BatteryIssueEntity records and passes them to
 * RestrictionUpdater.updateRestrictionByUser. It then broadcasts an APP_SLEEP_NOTIFY intent of
 * type deepsleep to the package AlreToConfig resolves. Every other action only dismisses the
 * dialog and finishes the activity.
 */
package app.zalbemex;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestDeepSleepCandidateActivity;

import app.request.queue.AlreToConfig;
import app.restrict.BatteryConstants;
import app.restrict.RestrictionUpdater;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeepSleepConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 0 applies the selected apps; any other value just closes.
     */
    public final int action;
    public final TestDeepSleepCandidateActivity activity;

    public DeepSleepConfirmListener(TestDeepSleepCandidateActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        TestDeepSleepCandidateActivity activity = this.activity;
        switch (i) {
            case 0:
                // An empty list skips the restriction and the broadcast but still closes the
                // dialog below.
                if (activity.adapter.getCount() > 0) {
                    ArrayList selectedItems = activity.adapter.getSelectedItems();
                    ArrayList issueList = new ArrayList();
                    Iterator it = selectedItems.iterator();
                    while (it.hasNext()) {
                        AnomalyAppDataForTest item = (AnomalyAppDataForTest) it.next();
                        BatteryIssueEntity entry = new BatteryIssueEntity();
                        // Each entity takes the app's package name, and its processCount is stored
                        // as the entity's priority.
                        entry.name = item.packageName;
                        entry.priority = item.processCount;
                        issueList.add(entry);
                    }
                    int constantValue = BatteryConstants.value;
                    RestrictionUpdater.defaults.updateRestrictionByUser(activity.hostActivity, 1, issueList);
                    Intent sleepIntent = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
                    // Setting the package limits delivery of the broadcast to that one resolved
                    // app.
                    sleepIntent.setPackage(AlreToConfig.resolveConfigPackageName());
                    sleepIntent.putExtra("type", "deepsleep");
                    activity.hostActivity.sendBroadcast(sleepIntent);
                }
                activity.dialog.dismiss();
                activity.finish();
                return;
            default:
                activity.dialog.dismiss();
                activity.finish();
                return;
        }
    }
}
