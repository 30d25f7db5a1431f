package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import uninstall.UninstallResultListener;

/**
 * Hears the status of a package delete that the security service asked for, and tells the
 * listener the installer's status and the package.
 */
public final class CacheReceiver extends BroadcastReceiver {
    public static final String ACTION_DELETE_PACKAGE_STATUS = "com.samsung.android.sm.security.service.DELETE_PACKAGE_STATUS";

    public final UninstallResultListener listener;

    public CacheReceiver(UninstallResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_DELETE_PACKAGE_STATUS.equals(intent.getAction())) {
            return;
        }
        this.listener.onUninstallResult(intent.getIntExtra(PackageInstaller.EXTRA_STATUS, 0),
                intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
    }
}
