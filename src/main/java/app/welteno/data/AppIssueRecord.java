package app.welteno.data;

/** The issue of one app version: its texts, type and reminder values as the policy gives them. */
public final class AppIssueRecord {
    public String packageName = "";
    public String appVersion = "";
    public int notiPeriod = -1;
    public String title = "";
    public String body = "";
    public int issueType = -1;
    public int showCheckbox = 1;
    public int reminderHours;
    public String message;
    public String linkUrl;
    public String buttonText;

    public static AppIssueRecord copy(AppIssueRecord other) {
        AppIssueRecord record = new AppIssueRecord();
        record.packageName = other.packageName;
        record.appVersion = other.appVersion;
        record.notiPeriod = other.notiPeriod;
        record.title = other.title;
        record.body = other.body;
        record.issueType = other.issueType;
        record.showCheckbox = other.showCheckbox;
        record.reminderHours = other.reminderHours;
        record.message = other.message;
        record.linkUrl = other.linkUrl;
        record.buttonText = other.buttonText;
        return record;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
