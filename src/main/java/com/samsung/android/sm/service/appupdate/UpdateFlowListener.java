package com.samsung.android.sm.service.appupdate;

import android.util.Log;

import com.samsung.android.sm.base.UpdateUtils;

/**
 * The download service's installer callback: an answer with something to download (or any answer in test mode)
 * starts the download; a ready APK is installed; an answer with nothing to download, or an APK that failed its
 * check, moves on to the next pending package, and the service closes when none is left.
 */
class UpdateFlowListener implements UpdateFlow.Listener {
    private final StubDownloadService service;

    UpdateFlowListener(StubDownloadService service) {
        this.service = service;
    }

    @Override
    public void onUpdateInfo(UpdateInfo updateInfo) {
        if (this.service.testMode || (updateInfo != null && !"0".equals(updateInfo.getResultCode()))) {
            this.service.state = StubDownloadService.UpdateState.DOWNLOADING;
            this.service.downloadTask = this.service.new DownloadTask();
            this.service.downloadTask.execute(updateInfo);
            return;
        }
        Log.i("DMT-StubDownloadService", "nothing to download for " + (updateInfo == null ? null : updateInfo.getPackageName()));
        this.service.state = StubDownloadService.UpdateState.IDLE;
        UpdateUtils.updating = false;
        this.service.startUpdates();
    }

    @Override
    public void onApkReady(String apkPath) {
        if (apkPath == null || apkPath.isEmpty()) {
            this.service.state = StubDownloadService.UpdateState.IDLE;
            this.service.startUpdates();
            return;
        }
        this.service.startInstall(apkPath);
    }
}
