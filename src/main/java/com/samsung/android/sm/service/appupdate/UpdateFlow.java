package com.samsung.android.sm.service.appupdate;

/** The steps of the app's self-update. */
public final class UpdateFlow {
    private UpdateFlow() {
    }

    /** Hears the store's download answer for a package, and the APK once it is ready to install ("" when none is). */
    public interface Listener {
        void onUpdateInfo(UpdateInfo updateInfo);

        void onApkReady(String apkPath);
    }
}
