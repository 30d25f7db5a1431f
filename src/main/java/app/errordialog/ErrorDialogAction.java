/*
 * Runs one of two dialog actions on an AppErrorDialogActivity, chosen by the type given at
 * construction.
 */
package app.errordialog;

import chart.axis.ActionBase;

import android.content.Intent;

import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity;

import app.resources.StringIds;
import util.DeviceUtils;

public final class ErrorDialogAction extends ActionBase {
    /**
     * 0 opens the storage analysis screen; every other value logs the got-it button event.
     */
    public final int actionType;

    public ErrorDialogAction(AppErrorDialogActivity appErrorDialogActivity, int i) {
        super(6, appErrorDialogActivity);
        this.actionType = i;
    }

    @Override
    public final void perform() {
        switch (this.actionType) {
            case 0:
                // The explicit class name targets one settings activity, and startActivity throws
                // if no activity by that name exists.
                AppErrorDialogActivity appErrorDialogActivity = (AppErrorDialogActivity) this.target;
                Intent intent = new Intent();
                intent.setAction("com.sec.android.app.myfiles.RUN_STORAGE_ANALYSIS");
                intent.setClassName("com.android.settings", "com.samsung.android.settings.analyzestorage.ui.MainActivity");
                appErrorDialogActivity.startActivity(intent);
                break;
            default:
                // No screen is opened here; only the event is recorded.
                AppErrorDialogActivity appErrorDialogActivity2 = (AppErrorDialogActivity) this.target;
                DeviceUtils.logEvent(appErrorDialogActivity2, appErrorDialogActivity2.getString(StringIds.screenID_IAFD_Dialog), appErrorDialogActivity2.getString(StringIds.eventID_IAFD_DialogButtonGotIt));
                break;
        }
    }
}
