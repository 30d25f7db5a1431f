package com.samsung.android.sm.service.appupdate;

/**
 * The store's download answer for one package: its result code ("0" nothing to download), the APK's link and the
 * signature the downloaded APK must carry.
 */
public class UpdateInfo {
    private final String packageName;
    private String resultCode = "0";
    private String downloadUrl;
    private String signature;

    public UpdateInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
