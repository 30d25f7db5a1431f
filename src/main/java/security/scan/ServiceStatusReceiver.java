/*
 * Listens for service status broadcasts and acts only when the foreground_scan service reports
 * completed. It then sets the repository's scanCompleted flag and calls notifyScanFinished, which
 * sends the result intents only if ScanListener has already set allCompleted.
 */
package security.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.util.SemLog;

public final class ServiceStatusReceiver extends BroadcastReceiver {
    public final ScanRepository repository;

    public ServiceStatusReceiver(ScanRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME");
        String serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS");

        // Missing extras read as null and fail both equals checks, so such broadcasts are ignored.
        if ("foreground_scan".equals(serviceName) && "completed".equals(serviceStatus)) {
            SemLog.i("SecurityScanRepo", " BroadcastReceiver:completed");
            ScanRepository repository = this.repository;
            repository.scanCompleted = true;
            ScanRepository.notifyScanFinished(repository);
        }
    }
}
