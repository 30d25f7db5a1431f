package com.samsung.android.sm.service.appupdate;

import android.content.pm.PackageInstaller;
import android.util.Log;

/**
 * Follows the install session: when it finishes, the result notification is shown (2 installed, 3 failed) and the
 * next pending package is taken up; the service closes when none is left.
 */
class SessionCallback extends PackageInstaller.SessionCallback {
    private final StubDownloadService service;

    SessionCallback(StubDownloadService service) {
        this.service = service;
    }

    @Override
    public void onCreated(int sessionId) {
    }

    @Override
    public void onBadgingChanged(int sessionId) {
    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {
    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        Log.i("DMT-StubDownloadService", "install session " + sessionId + " finished, success : " + success);
        this.service.packageInstaller.unregisterSessionCallback(this);
        this.service.updateNotification(success ? 2 : 3);
        this.service.state = StubDownloadService.UpdateState.IDLE;
        this.service.startUpdates();
    }
}
