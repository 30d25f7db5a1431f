/*
 * Dispatches a dialog button click to one of fourteen branches chosen by kind, and each branch
 * casts payload to the type it expects. Kinds 0 and 1 write the RAM expand size setting and
 * reboot, and kind 2 forwards a chosen size. The other branches dismiss dialogs, finish
 * activities, reset a service or queue work on a fragment's executor. The kind set at construction
 * decides both the payload type and the action, so a payload of another type fails its cast with
 * ClassCastException at click time.
 */
package jalrilor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.cleanup.DeepSleepDialogFragment;
import prisavel.JalriLorChecker;
import app.selectlist.TaskRunner;
import app.settings2.SecondTabFragment;
import settings2.SecondTabRunnable;
import app.testmenu.ManageFragment;
import com.samsung.android.sm.battery.ui.protection.ChangeToBasicProtectionDialog;
import com.samsung.android.sm.common.dialog.SecurityDialogOwner;
import com.samsung.android.sm.common.dialog.SecurityDialogWrapper;
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity;
import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity;
import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;
import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;
import com.samsung.android.sm.routine.v3.actions.ui.RoutinePowerSavingConfigActivity;
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch; any value outside 0 to 12 falls to the SecondTabFragment branch.
     */
    public final int kind;
    /**
     * Kept untyped; each branch casts it to its own class.
     */
    public final Object payload;

    public DialogClickHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                // Turn-off path: the current expand size is read and stored as the previous size
                // before ram_expand_size is set to 0 below, so the stored value is the one still
                // in force.
                JalriLorTurnOffDialog jalriLorTurnOffDialog = (JalriLorTurnOffDialog) this.payload;
                JalriLorDialogFragment jalriLorDialogFragment = (JalriLorDialogFragment) jalriLorTurnOffDialog.fragment;
                int currentSize = JalriLorChecker.getExpandSize(jalriLorDialogFragment.getContext());
                JalriLorChecker.setPreviousExpandSize(jalriLorDialogFragment.getContext(), currentSize);
                Context context = jalriLorDialogFragment.getContext();
                // With no context the setting write is skipped, but the reboot below still runs.
                if (context != null) {
                    Settings.Global.putInt(context.getContentResolver(), "ram_expand_size", 0);
                }
                // Under a monkey test the reboot is never issued; the fragment is only dismissed,
                // with the setting already written.
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("JalriLorOnDialog", "Block reboot operation for monkey test");
                    jalriLorDialogFragment.dismiss();
                    return;
                } else {
                    jalriLorTurnOffDialog.reboot();
                    return;
                }
            case 1:
                JalriLorTurnOnDialog jalriLorTurnOnDialog = (JalriLorTurnOnDialog) this.payload;
                JalriLorDialogFragment jalriLorDialogFragment2 = (JalriLorDialogFragment) jalriLorTurnOnDialog.fragment;
                // dialogType is written unchanged as ram_expand_size; e.g. a dialog whose
                // dialogType is 4096 writes 4096.
                int size = jalriLorTurnOnDialog.dialogType;
                Context context2 = jalriLorDialogFragment2.getContext();
                if (context2 != null) {
                    Settings.Global.putInt(context2.getContentResolver(), "ram_expand_size", size);
                }
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("JalriLorOnDialog", "Block reboot operation for monkey test");
                    jalriLorDialogFragment2.dismiss();
                    return;
                } else {
                    jalriLorTurnOnDialog.reboot();
                    return;
                }
            case 2:
                JalriLorOptionDialog jalriLorOptionDialog = (JalriLorOptionDialog) this.payload;
                // Forwards the dialog's prisaVelSize to sizeSource.onConfirmed;
                // ConfirmDialogLauncher.onConfirmed, for one, opens the turn-on dialog for that
                // size.
                jalriLorOptionDialog.sizeSource.onConfirmed(jalriLorOptionDialog.prisaVelSize);
                return;
            case 3:
                SecurityDialogWrapper dialogWrapper = ((SecurityDialogOwner) this.payload).dialog;
                // A null wrapper makes the click a no-op.
                if (dialogWrapper != null) {
                    dialogWrapper.dismiss();
                    return;
                }
                return;
            case 4:
                ((DeviceProtectionSettingsActivity) this.payload).confirmDialog.dismiss();
                return;
            case 5:
                RoutinePowerSavingConfigActivity routinePowerSavingConfigActivity = (RoutinePowerSavingConfigActivity) this.payload;
                routinePowerSavingConfigActivity.finish();
                return;
            case 6:
                ChangeToBasicProtectionDialog changeToBasicProtectionDialog = (ChangeToBasicProtectionDialog) this.payload;
                changeToBasicProtectionDialog.getClass();
                // The clicked dialog is dismissed before the activity finishes.
                dialog.dismiss();
                changeToBasicProtectionDialog.finish();
                return;
            case 7:
                Context activity = ((ManageFragment.ClearDataDialog) this.payload).getActivity();
                // Nothing runs if the fragment is no longer attached to an activity.
                if (activity != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    TaskRunner taskRunner = new TaskRunner(27, activity);
                    // The TaskRunner is posted to the main looper 400 ms later, while the reset
                    // service intent is started at once; setPackage limits that intent to this
                    // app's package.
                    handler.postDelayed(taskRunner, 400);
                    Intent intent = new Intent("com.samsung.android.sm.external.service.action.RESET_SERVICE");
                    intent.setPackage(activity.getPackageName());
                    activity.startService(intent);
                    return;
                }
                return;
            case 8:
                TestAnomalyHistoryInsertActivity testAnomalyHistoryInsertActivity = (TestAnomalyHistoryInsertActivity) this.payload;
                testAnomalyHistoryInsertActivity.dialog.dismiss();
                testAnomalyHistoryInsertActivity.finish();
                return;
            case 9:
                TestMenuWelnetix3DialogListActivity testMenuWelnetix3DialogListActivity = (TestMenuWelnetix3DialogListActivity) this.payload;
                testMenuWelnetix3DialogListActivity.dialog.dismiss();
                testMenuWelnetix3DialogListActivity.finish();
                return;
            case 10:
                TestPowerUIAlertListDialog testPowerUIAlertListDialog = (TestPowerUIAlertListDialog) this.payload;
                // The activity itself serves as the toast's context, and the toast is shown before
                // the dialog is dismissed and the activity finishes; kind 11 does the same.
                Toast.makeText(testPowerUIAlertListDialog, "You must connect and remove the charger to normalize the phone", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                testPowerUIAlertListDialog.finish();
                return;
            case 11:
                TestPowerUIChargingListDialog testPowerUIChargingListDialog = (TestPowerUIChargingListDialog) this.payload;
                Toast.makeText(testPowerUIChargingListDialog, "You must connect and remove the charger to normalize the phone", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                testPowerUIChargingListDialog.finish();
                return;
            case 12:
                ((DeepSleepDialogFragment) this.payload).dismissDialog();
                return;
            default:
                // Every kind outside 0 to 12 lands here. Work is queued only while the executor is
                // not shut down, so clicks after shutdown are dropped.
                SecondTabFragment secondTabFragment = (SecondTabFragment) this.payload;
                if (!secondTabFragment.executor.isShutdown()) {
                    secondTabFragment.executor.execute(new SecondTabRunnable(secondTabFragment, 0));
                    return;
                }
                return;
        }
    }
}
