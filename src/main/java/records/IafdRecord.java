package records;

/**
 * One app's errors as the app-failure provider keeps them: the package, its user (uid), version, the error type and
 * when it was seen, how often its data was cleaned and how many errors it had.
 */
public class IafdRecord {
    public String packageName;
    public int uid;
    public long versionCode;
    public String versionName;
    public int type;
    public long detectTime;
    public int cleanDataCount;
    public int errorCount;

    public IafdRecord(String packageName, int uid, long versionCode, String versionName, int type, long detectTime,
            int cleanDataCount, int errorCount) {
        this.packageName = packageName;
        this.uid = uid;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.type = type;
        this.detectTime = detectTime;
        this.cleanDataCount = cleanDataCount;
        this.errorCount = errorCount;
    }

    @Override
    public String toString() {
        return "IafdRecord{" + packageName + ", uid=" + uid + ", versionCode=" + versionCode + ", versionName="
                + versionName + ", type=" + type + ", detectTime=" + detectTime + ", cleanDataCount=" + cleanDataCount
                + ", errorCount=" + errorCount + "}";
    }
}
