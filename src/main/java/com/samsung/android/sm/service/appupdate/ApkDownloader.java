package com.samsung.android.sm.service.appupdate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Asks the app store for the download link of a package's update and hands the answer to the service's installer
 * callback on the main thread.
 *
 * The store's download server is a remote service this program has no part of: the answer is the one a device that
 * reaches no store gets, nothing to download (result code "0").
 */
class ApkDownloader implements Runnable {
    private final StubDownloadService service;
    private final String packageName;

    ApkDownloader(StubDownloadService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Log.d("DMT-StubDownloadService", "download link of " + this.packageName);
        final UpdateInfo info = new UpdateInfo(this.packageName);
        new Handler(Looper.getMainLooper()).post(() -> this.service.installerCallback.onUpdateInfo(info));
    }
}
