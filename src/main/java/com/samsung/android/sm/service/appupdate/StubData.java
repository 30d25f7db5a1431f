package com.samsung.android.sm.service.appupdate;

/**
 * What the store answered about one package: its status ("0" the store offers nothing for it, "1" the installed
 * version is the latest, "2" an update is there; anything else an error), and the offered version, name, link,
 * language and extra text.
 */
public class StubData {
    private final String packageName;
    private final String status;
    private String versionCode;
    private String appName;
    private String url;
    private String language;
    private String extra;

    public StubData(String packageName, String status) {
        this.packageName = packageName;
        this.status = status;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
