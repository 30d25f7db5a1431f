/*
 * Tracks whether SecurityBridgeServiceInFg has a live binding by setting its bound flag on connect
 * and clearing it on disconnect.
 */
package security.scan;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.samsung.android.sm.security.model.trigger.SecurityBridgeServiceInFg;

public final class ScanServiceConnection implements ServiceConnection {
    public final SecurityBridgeServiceInFg service;

    public ScanServiceConnection(SecurityBridgeServiceInFg service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder iBinder) {
        this.service.bound = true;
        Log.i("SB_ServiceInFg", "onServiceConnected");
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("SB_ServiceInFg", "onServiceDisconnected");
        SecurityBridgeServiceInFg service = this.service;
        service.bound = false;
        // A disconnect also ends the scan notification: the close action is broadcast limited to
        // this app's own package, so only this app's receivers get it.
        Intent intent = new Intent("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE");
        intent.setPackage(service.context.getPackageName());
        service.context.sendBroadcast(intent);
    }
}
