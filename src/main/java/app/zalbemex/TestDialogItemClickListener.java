/*
 * Runs the tapped row of a test list dialog and then closes the dialog. actionType 0 treats the
 * dialog as a TestPowerUIAlertListDialog and any other value as a TestPowerUIChargingListDialog,
 * so a dialog of the other kind fails the cast. In both branches the item at the tapped position
 * is cast to CandleDataRenderer and run, then the inner dialog is dismissed and the activity
 * finished.
 */
package app.zalbemex;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;

import app.base.BaseDialogActivity;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;
import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;

public final class TestDialogItemClickListener implements AdapterView.OnItemClickListener {
    public final int actionType;
    public final BaseDialogActivity dialog;

    public TestDialogItemClickListener(BaseDialogActivity dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch(actionType) {
            case 0:
                TestPowerUIAlertListDialog alertListDialog = (TestPowerUIAlertListDialog) dialog;
                TestListAdapter testListAdapter = alertListDialog.adapter;
                CandleDataRenderer item = null;
                // With no adapter nothing runs, but the dialog is still dismissed and the activity
                // finished.
                if (testListAdapter != null) {
                    item = (CandleDataRenderer) testListAdapter.getItems().get(position);
                }
                if (item != null) {
                    item.run();
                }
                AppCompatDialog appCompatDialog = alertListDialog.dialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                alertListDialog.finish();
                break;
            default:
                // Same steps as the branch above, using the charging list dialog's adapter and
                // dialog.
                TestPowerUIChargingListDialog chargingListDialog = (TestPowerUIChargingListDialog) this.dialog;
                TestListAdapter testListAdapter2 = chargingListDialog.adapter;
                CandleDataRenderer chargingItem = null;
                if (testListAdapter2 != null) {
                    chargingItem = (CandleDataRenderer) testListAdapter2.getItems().get(position);
                }
                if (chargingItem != null) {
                    chargingItem.run();
                }
                AppCompatDialog appCompatDialog2 = chargingListDialog.dialog;
                if (appCompatDialog2 != null) {
                    appCompatDialog2.dismiss();
                }
                chargingListDialog.finish();
                break;
        }
    }
}
