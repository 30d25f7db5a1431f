package com.samsung.android.sm.service.appupdate;

/** Copies the APK into the install session and commits it, off the main thread. */
class SessionWriter implements Runnable {
    private final StubDownloadService service;
    private final String file;
    private final int sessionId;

    SessionWriter(StubDownloadService service, String file, int sessionId) {
        this.service = service;
        this.file = file;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        this.service.writeApkToSession(this.file, this.sessionId);
        this.service.commitSession(this.sessionId);
    }
}
