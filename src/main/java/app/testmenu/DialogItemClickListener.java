/*
 * Item-click handler for the two power-UI test list dialogs: it runs the clicked DevTestItem,
 * dismisses the dialog and finishes the activity. Kind 0 treats the target as
 * TestPowerUIAlertListDialog and any other kind as TestPowerUIChargingListDialog, so the kind must
 * match the activity actually passed or the cast throws ClassCastException.
 */
package app.testmenu;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatDialog;

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;
import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;

import app.scroll.AnchoredDialogActivity;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final AnchoredDialogActivity target;

    public DialogItemClickListener(AnchoredDialogActivity anchoredDialogActivity, int i) {
        this.kind = i;
        this.target = anchoredDialogActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.kind;
        AnchoredDialogActivity anchoredDialogActivity = this.target;
        switch (i2) {
            case 0:
                TestPowerUIAlertListDialog testPowerUIAlertListDialog = (TestPowerUIAlertListDialog) anchoredDialogActivity;
                TestPowerListAdapter dialogActionList = testPowerUIAlertListDialog.listAdapter;
                // The click position indexes straight into the adapter's items; with no adapter
                // nothing runs, but the dialog is still dismissed and the activity finished.
                DevTestItem dialogAction = dialogActionList != null ? (DevTestItem) dialogActionList.items.get(i) : null;
                if (dialogAction != null) {
                    // The action runs before dismissal and finish, so it executes while the
                    // activity is not yet finished.
                    dialogAction.run();
                }
                AppCompatDialog appCompatDialog = testPowerUIAlertListDialog.alertDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                testPowerUIAlertListDialog.finish();
                return;
            default:
                TestPowerUIChargingListDialog testPowerUIChargingListDialog = (TestPowerUIChargingListDialog) anchoredDialogActivity;
                TestPowerListAdapter dialogActionList2 = testPowerUIChargingListDialog.listAdapter;
                // Same sequence as kind 0, reading the charging dialog's own adapter and dialog
                // fields.
                DevTestItem dialogAction2 = dialogActionList2 != null ? (DevTestItem) dialogActionList2.items.get(i) : null;
                if (dialogAction2 != null) {
                    dialogAction2.run();
                }
                AppCompatDialog appCompatDialog2 = testPowerUIChargingListDialog.alertDialog;
                if (appCompatDialog2 != null) {
                    appCompatDialog2.dismiss();
                }
                testPowerUIChargingListDialog.finish();
                return;
        }
    }
}
