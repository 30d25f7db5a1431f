/*
 * Asks the system to uninstall one fixed package for a single user, started from an error dialog
 * activity, and logs the request.
 */
package app.errordialog;

import chart.axis.ActionBase;

import android.content.Intent;
import android.net.Uri;
import android.os.UserHandle;

import com.samsung.android.sm.iafd.dialog.AppErrorDialogActivity;
import com.samsung.android.sm.iafd.wrapper.PackageManagerWrapper;

import app.resources.StringIds;
import util.DeviceUtils;

public final class UninstallWebViewAction extends ActionBase {
    /**
     * Set this before perform. If it is left unset it stays 0, and the uninstall request goes to
     * that user.
     */
    public int userId;

    public UninstallWebViewAction(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final void perform() {
        Uri parse = Uri.parse("package:com.google.android.webview");
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE", parse);
        // False limits the uninstall to the user in the USER extra, not all users.
        intent.putExtra("android.intent.extra.UNINSTALL_ALL_USERS", false);
        intent.putExtra("android.intent.extra.USER", UserHandle.of(this.userId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // target is cast to AppErrorDialogActivity, so an object of any other type passed to the
        // constructor fails here.
        AppErrorDialogActivity appErrorDialogActivity = (AppErrorDialogActivity) this.target;
        PackageManagerWrapper.startActivityAsUser(appErrorDialogActivity, intent, this.userId);
        DeviceUtils.logEvent(appErrorDialogActivity, appErrorDialogActivity.getString(StringIds.screenID_IAFD_Dialog), appErrorDialogActivity.getString(StringIds.eventID_IAFD_DialogUnInstallWebViewUpdate));
    }
}
