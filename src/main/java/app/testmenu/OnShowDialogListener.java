/*
 * Dialog on-show listener shared by two test activities. Type 0 casts the target to the anomaly
 * history insert activity, and any other type casts it to the anomaly list activity. Either way
 * the activity's loading state is switched on when the dialog appears, and a target of the other
 * class makes the cast throw.
 */
package app.testmenu;

import android.content.DialogInterface;

import app.scroll.AnchoredDialogActivity;

import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity;
import com.samsung.android.sm.dev.TestAnomalyListActivity;

public final class OnShowDialogListener implements DialogInterface.OnShowListener {
    public final int type;
    public final AnchoredDialogActivity target;

    public OnShowDialogListener(AnchoredDialogActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch(this.type) {
            case 0:
                TestAnomalyHistoryInsertActivity activity = (TestAnomalyHistoryInsertActivity)this.target;
                String[] actions = TestAnomalyHistoryInsertActivity.MINUTE_OPTIONS;
                activity.setLoadingState(true);
                return;
            default:
                TestAnomalyListActivity listActivity = (TestAnomalyListActivity)this.target;
                int action = TestAnomalyListActivity.DEFAULT_ACTION_TYPE;
                listActivity.setLoadingState(true);
        }
    }
}
