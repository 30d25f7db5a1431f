/*
 * Sends a dialog button press to one of thirteen branches, chosen by the kind given at
 * construction, and casts target to the type that kind expects. The branches dismiss or finish
 * their host, pass a deep sleep or size choice on, write the ram_expand_size global setting and
 * reboot, reset a service after a short delay, or queue an analysis task. A kind paired with a
 * target of another type fails with ClassCastException on the first press, so whoever creates the
 * listener must keep the two matched.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.testmenu.ManageFragment;
import app.care.background.TaskRunnable;
import app.privoro.analysis.AnalysisFragment;
import app.privoro.analysis.AnalysisTask;
import app.util.SmUtils;

import com.samsung.android.sm.battery.ui.protection.ChangeToBasicProtectionDialog;
import com.samsung.android.sm.common.dialog.DeepSleepCallback;
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog;
import com.samsung.android.sm.dev.TestMenuWelnetix3DialogListActivity;
import com.samsung.android.sm.dev.TestPowerUIAlertListDialog;
import com.samsung.android.sm.dev.TestPowerUIChargingListDialog;
import com.samsung.android.sm.routine.v3.actions.ui.RoutinePowerSavingConfigActivity;
import com.samsung.android.sm.security.ui.DeviceProtectionSettingsActivity;

import ram.PrisaVelUtils;

import jalrilor.JalriLorDialogFragment;
import jalrilor.JalriLorOptionDialog;
import jalrilor.JalriLorTurnOffDialog;
import jalrilor.JalriLorTurnOnDialog;

public final class DispatchingClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch: values 0 to 11 have their own case, and every other value falls to the
     * analysis branch.
     */
    public final int kind;
    /**
     * Stored as Object and cast per branch to the host that branch expects.
     */
    public final Object target;

    public DispatchingClickListener(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.kind) {
            case 0:
                ((IssueFixDialogFragment) this.target).dismissDialog();
                return;
            case 1:
                DeepSleepInfoDialog deepSleepInfoDialog = (DeepSleepInfoDialog) this.target;
                DeepSleepCallback deepSleepCallback = deepSleepInfoDialog.callback;
                // With no callback set, this branch does nothing.
                if (deepSleepCallback != null) {
                    deepSleepCallback.onProceed();
                }
                return;
            case 2:
                ((DeviceProtectionSettingsActivity) this.target).confirmDialog.dismiss();
                return;
            case 3:
                JalriLorTurnOffDialog jalriLorTurnOffDialog = (JalriLorTurnOffDialog) this.target;
                JalriLorDialogFragment jalriLorDialogFragment = (JalriLorDialogFragment) jalriLorTurnOffDialog.fragment;
                // The current size is saved as the previous size before the setting is zeroed.
                // These two calls receive the fragment's context even when it is null, while the
                // setting write below is skipped on null.
                int prisaVelSize = PrisaVelUtils.getPrisaVelSize(jalriLorDialogFragment.getContext());
                PrisaVelUtils.setPreviousPrisaVelSize(jalriLorDialogFragment.getContext(), prisaVelSize);
                Context turnOffContext = jalriLorDialogFragment.getContext();
                if (turnOffContext != null) {
                    Settings.Global.putInt(turnOffContext.getContentResolver(), "ram_expand_size", 0);
                }
                // Under a monkey test the setting is still written, but dismissing the dialog
                // replaces the reboot.
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("JalriLorOnDialog", "Block reboot operation for monkey test");
                    jalriLorDialogFragment.dismiss();
                    return;
                } else {
                    jalriLorTurnOffDialog.reboot();
                    return;
                }
            case 4:
                JalriLorTurnOnDialog jalriLorTurnOnDialog = (JalriLorTurnOnDialog) this.target;
                JalriLorDialogFragment jalriLorDialogFragment2 = (JalriLorDialogFragment) jalriLorTurnOnDialog.fragment;
                Context turnOnContext = jalriLorDialogFragment2.getContext();
                // Writes the dialog's dialogType as the new ram_expand_size value, where the
                // turn-off branch writes 0.
                int code = jalriLorTurnOnDialog.dialogType;
                if (turnOnContext != null) {
                    Settings.Global.putInt(turnOnContext.getContentResolver(), "ram_expand_size", code);
                }
                if (ActivityManager.isUserAMonkey()) {
                    Log.w("JalriLorOnDialog", "Block reboot operation for monkey test");
                    jalriLorDialogFragment2.dismiss();
                    return;
                } else {
                    jalriLorTurnOnDialog.reboot();
                    return;
                }
            case 5:
                JalriLorOptionDialog jalriLorOptionDialog = (JalriLorOptionDialog) this.target;
                // Hands the chosen size to sizeSource. Nothing is written and nothing reboots
                // here.
                jalriLorOptionDialog.sizeSource.onConfirmed(jalriLorOptionDialog.prisaVelSize);
                return;
            case 6:
                RoutinePowerSavingConfigActivity routinePowerSavingConfigActivity = (RoutinePowerSavingConfigActivity) this.target;
                int routineMarker = RoutinePowerSavingConfigActivity.classInitMarker;
                routinePowerSavingConfigActivity.finish();
                return;
            case 7:
                // getActivity is null once the fragment is detached, and then nothing runs.
                Context context = ((ManageFragment.ClearDataDialog) this.target).getActivity();
                if (context != null) {
                    // The TaskRunnable runs on the main thread 400 ms later, while the reset
                    // service starts at once, so the service start comes first.
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(28, context), 400L);
                    int utilsMarker = SmUtils.classInitMarker;
                    Intent intent = new Intent("com.samsung.android.sm.external.service.action.RESET_SERVICE");
                    // Setting the package limits the intent to this app's own service.
                    intent.setPackage(context.getPackageName());
                    context.startService(intent);
                    return;
                }
                return;
            case 8:
                TestMenuWelnetix3DialogListActivity testMenuWelnetix3DialogListActivity = (TestMenuWelnetix3DialogListActivity) this.target;
                testMenuWelnetix3DialogListActivity.dialog.dismiss();
                testMenuWelnetix3DialogListActivity.finish();
                return;
            case 9:
                TestPowerUIAlertListDialog testPowerUIAlertListDialog = (TestPowerUIAlertListDialog) this.target;
                Toast.makeText(testPowerUIAlertListDialog.host, "You must connect and remove the charger to normalize the phone", Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before the activity finishes. The toast uses host as
                // its context.
                dialogInterface.dismiss();
                // Dismissal comes before finish, so the dialog is closed while its activity is
                // still alive.
                testPowerUIAlertListDialog.finish();
                return;
            case 10:
                TestPowerUIChargingListDialog testPowerUIChargingListDialog = (TestPowerUIChargingListDialog) this.target;
                Toast.makeText(testPowerUIChargingListDialog.host, "You must connect and remove the charger to normalize the phone", Toast.LENGTH_SHORT).show();
                dialogInterface.dismiss();
                testPowerUIChargingListDialog.finish();
                return;
            case 11:
                ChangeToBasicProtectionDialog changeToBasicProtectionDialog = (ChangeToBasicProtectionDialog) this.target;
                int defaultValue = ChangeToBasicProtectionDialog.DEFAULT_VALUE;
                changeToBasicProtectionDialog.getClass();
                dialogInterface.dismiss();
                changeToBasicProtectionDialog.finish();
                return;
            default:
                AnalysisFragment analysisFragment = (AnalysisFragment) this.target;
                // A shut-down executor rejects new tasks, so the press is ignored in that state.
                if (analysisFragment.executor.isShutdown()) {
                    return;
                }
                analysisFragment.executor.execute(new AnalysisTask(analysisFragment, 0));
                return;
        }
    }
}
