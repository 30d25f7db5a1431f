/*
 * Dialog button handler that returns the chosen anomaly type as TestAnomalyTypeListActivity's
 * result code, then dismisses the dialog and finishes the activity.
 */
package app.zalbemex;

import android.content.DialogInterface;

import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class AnomalySelectClickListener implements DialogInterface.OnClickListener {

    public final TestAnomalyTypeListActivity activity;

    public AnomalySelectClickListener(TestAnomalyTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TestAnomalyTypeListActivity activity = this.activity;
        if (activity.typeAdapter.getCount() > 0) {
            ArrayList selectedItems = activity.typeAdapter.getSelectedItems();
            if (selectedItems.size() > 0) {
                // Only the first selected item is read; the type list keeps at most one selected,
                // and that item's position becomes the result code.
                int id = ((TestMenuItem) selectedItems.get(0)).position;
                SemLog.i("DC.TestAnomalyTypeListActivity", "selected anomaly_id = " + id);
                activity.setResult(id);
            } else {
                // -1 is the result both when nothing is selected and when the list is empty.
                activity.setResult(-1);
            }
        } else {
            activity.setResult(-1);
        }
        activity.dialog.dismiss();
        activity.finish();
    }
}
