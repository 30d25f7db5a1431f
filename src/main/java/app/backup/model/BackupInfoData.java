package app.backup.model;

/** Where a backup came from: the app and build versions, the country, the time and the backup format version. */
public final class BackupInfoData {
    public String appVersionCode;
    public String binaryVersion;
    public String countryCode;
    public String sdkVersion;
    public String timeStamp;
    public int backupXmlVersion;
    public String autoRun;

    @Override
    public String toString() {
        return "BackupInfoData{appVersionCode=" + appVersionCode + ", binaryVersion=" + binaryVersion
                + ", countryCode=" + countryCode + ", sdkVersion=" + sdkVersion + ", timeStamp=" + timeStamp
                + ", backupXmlVersion=" + backupXmlVersion + ", autoRun=" + autoRun + "}";
    }
}
