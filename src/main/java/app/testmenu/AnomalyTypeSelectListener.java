/*
 * Dialog button handler that turns the selected type row into the activity's result code, then
 * closes the dialog and the activity.
 */
package app.testmenu;

import android.content.DialogInterface;

import com.samsung.android.sm.dev.TestAnomalyTypeListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public final class AnomalyTypeSelectListener implements DialogInterface.OnClickListener {
    public final TestAnomalyTypeListActivity activity;

    public AnomalyTypeSelectListener(TestAnomalyTypeListActivity testAnomalyTypeListActivity) {
        this.activity = testAnomalyTypeListActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        TestAnomalyTypeListActivity testAnomalyTypeListActivity = this.activity;
        if (testAnomalyTypeListActivity.typeAdapter.getCount() > 0) {
            ArrayList selectedItems = testAnomalyTypeListActivity.typeAdapter.getSelectedItems();
            if (selectedItems.size() > 0) {
                // Only the first selected LogLine counts; its level becomes the result code, so
                // level 7 gives setResult(7).
                int i2 = ((LogLine) selectedItems.get(0)).level;
                SemLog.i("DC.TestAnomalyTypeListActivity", "selected anomaly_id = " + i2);
                testAnomalyTypeListActivity.setResult(i2);
            } else {
                // -1 marks that no type was chosen, and it is also used below for an empty list.
                testAnomalyTypeListActivity.setResult(-1);
            }
        } else {
            testAnomalyTypeListActivity.setResult(-1);
        }
        // setResult comes before finish so that the code reaches the caller.
        testAnomalyTypeListActivity.dialog.dismiss();
        testAnomalyTypeListActivity.finish();
    }
}
