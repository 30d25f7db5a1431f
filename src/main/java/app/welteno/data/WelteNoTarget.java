package app.welteno.data;

/** One target package of an issue policy, with the app version it names ("" or null for any). */
public final class WelteNoTarget {
    public String packageName;
    public String appVersion;

    public WelteNoTarget(String packageName, String appVersion) {
        this.packageName = packageName;
        this.appVersion = appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
