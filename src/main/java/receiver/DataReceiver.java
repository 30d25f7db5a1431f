package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import uninstall.UninstallResultListener;

/**
 * Hears that a package was removed (its package: data) and tells the listener, with result 0.
 */
public final class DataReceiver extends BroadcastReceiver {
    public final UninstallResultListener listener;

    public DataReceiver(UninstallResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        this.listener.onUninstallResult(0, data != null ? data.getSchemeSpecificPart() : null);
    }
}
