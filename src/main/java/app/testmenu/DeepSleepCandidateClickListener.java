/*
 * Handles the dialog buttons of TestDeepSleepCandidateActivity. In mode 0, when the candidate list
 * is not empty, the selected candidates become BatteryIssueEntity objects, are passed to the
 * shared FasObservableHolder observable, and a "deepsleep" APP_SLEEP_NOTIFY broadcast is sent.
 * Every path, including any other mode, ends by dismissing the dialog and finishing the activity.
 */
package app.testmenu;

import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestDeepSleepCandidateActivity;

import app.battery2.FasObservableHolder;
import app.battery2.FasUpdateObservable;
import hqm.HqmPackageProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeepSleepCandidateClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor; 0 chooses the apply path and any other value only closes.
     */
    public final int mode;
    public final TestDeepSleepCandidateActivity activity;

    public DeepSleepCandidateClickListener(TestDeepSleepCandidateActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                TestDeepSleepCandidateActivity testDeepSleepCandidateActivity = this.activity;
                // An empty list skips the restriction and the broadcast but still closes the
                // dialog and the activity.
                if (testDeepSleepCandidateActivity.candidateAdapter.getCount() > 0) {
                    ArrayList lists = testDeepSleepCandidateActivity.candidateAdapter.getSelectedItems();
                    ArrayList items = new ArrayList();
                    Iterator it = lists.iterator();
                    while (it.hasNext()) {
                        AnomalyAppDataForTest candidate = (AnomalyAppDataForTest) it.next();
                        BatteryIssueEntity issue = new BatteryIssueEntity();
                        issue.packageName = candidate.packageName;
                        // The candidate's userId is copied into the entity's uid field as is.
                        issue.uid = candidate.userId;
                        items.add(issue);
                    }
                    int defaultType = FasUpdateObservable.DEFAULT_TYPE;
                    // The restriction request is issued before the broadcast goes out.
                    FasObservableHolder.observable.applyUserManualRestriction(testDeepSleepCandidateActivity.activityContext, 1, items);
                    Intent intent = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
                    intent.setPackage(HqmPackageProvider.getTargetPackage());
                    // "deepsleep" tells this broadcast apart from the "sleep" and
                    // "deepsleepmalicious" variants sent by the other test listeners.
                    intent.putExtra("type", "deepsleep");
                    testDeepSleepCandidateActivity.activityContext.sendBroadcast(intent);
                }
                testDeepSleepCandidateActivity.dialog.dismiss();
                testDeepSleepCandidateActivity.finish();
                return;
            default:
                testDeepSleepCandidateActivity = this.activity;
                testDeepSleepCandidateActivity.dialog.dismiss();
                testDeepSleepCandidateActivity.finish();
                return;
        }
    }
}
