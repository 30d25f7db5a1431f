package app.welteno.data;

import java.util.ArrayList;

import pairs.KeyValueStore;

/**
 * An app issue policy: its switch, version, texts and type, the target packages (entries, with
 * their app versions) and the per-app records. A policy read from an "issues" array names its
 * targets through its records.
 */
public final class IssueInfo extends KeyValueStore {
    public boolean masterSwitch = true;
    public int policyVersion = -1;
    public int notiPeriod = -1;
    public String title = "";
    public String body = "";
    public int issueType = -1;
    public int showCheckbox = 1;
    /** The per-app records; appRecords is the same list. */
    public ArrayList records = new ArrayList();
    public ArrayList appRecords = records;
    /** The issue-wide values a new record of a target without its own record starts from. */
    public String defaultTitle = "";
    public String defaultMessage = "";
    public String defaultButtonText;
    public String defaultLinkUrl;
    public int defaultReminderHours = -1;

    public int getPolicyVersion() {
        return policyVersion;
    }

    public void setPolicyVersion(int policyVersion) {
        this.policyVersion = policyVersion;
    }

    public int getNotiPeriod() {
        return notiPeriod;
    }

    public void setNotiPeriod(int notiPeriod) {
        this.notiPeriod = notiPeriod;
        this.defaultReminderHours = notiPeriod;
    }

    /** The reminder interval in hours is the notification period. */
    public int getReminderHours() {
        return notiPeriod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.defaultTitle = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
        this.defaultMessage = body;
    }

    public int getIssueType() {
        return issueType;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setShowCheckbox(int showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public boolean isShowCheckbox() {
        return showCheckbox != 0;
    }

    public int getSelectableFlag() {
        return showCheckbox;
    }

    public synchronized ArrayList<AppIssueRecord> getRecords() {
        return records;
    }

    public synchronized ArrayList getAppRecordList() {
        return records;
    }

    public synchronized void setRecords(ArrayList records) {
        this.records = records;
        this.appRecords = records;
    }

    /** The targets put into the policy, or else one per record. */
    public synchronized ArrayList getTargets() {
        if (!entries.isEmpty() || records.isEmpty()) {
            return entries;
        }
        ArrayList targets = new ArrayList();
        for (Object o : records) {
            AppIssueRecord record = (AppIssueRecord) o;
            targets.add(new WelteNoTarget(record.packageName, record.appVersion));
        }
        return targets;
    }

    public ArrayList<String> getPackageNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Object o : getTargets()) {
            names.add(((WelteNoTarget) o).packageName);
        }
        return names;
    }

    public ArrayList<String> getTargetNames() {
        return getPackageNames();
    }

    public ArrayList<String> getAppVersions() {
        ArrayList<String> versions = new ArrayList<>();
        for (Object o : getTargets()) {
            String version = ((WelteNoTarget) o).appVersion;
            versions.add(version == null ? "" : version);
        }
        return versions;
    }

    /** The policy narrowed to one record: its texts, type and period, and its package as target. */
    public IssueInfo forRecord(AppIssueRecord record) {
        IssueInfo info = new IssueInfo();
        info.masterSwitch = masterSwitch;
        info.policyVersion = policyVersion;
        info.setNotiPeriod(record.notiPeriod > 0 ? record.notiPeriod : record.reminderHours);
        info.setTitle(record.title);
        info.setBody(record.body != null && !record.body.isEmpty() ? record.body : record.message);
        info.issueType = record.issueType >= 0 ? record.issueType : issueType;
        info.showCheckbox = record.showCheckbox;
        info.defaultButtonText = record.buttonText;
        info.defaultLinkUrl = record.linkUrl;
        ArrayList list = new ArrayList();
        list.add(record);
        info.setRecords(list);
        info.put(record.packageName, record.appVersion);
        return info;
    }

    public IssueInfo getRecordInfo(AppIssueRecord record) {
        return forRecord(record);
    }

    /** A copy of the policy that holds the given records, and their packages as targets. */
    public static IssueInfo copyWithRecords(IssueInfo policy, ArrayList records) {
        IssueInfo info = new IssueInfo();
        synchronized (policy) {
            info.masterSwitch = policy.masterSwitch;
            info.policyVersion = policy.policyVersion;
            info.notiPeriod = policy.notiPeriod;
            info.title = policy.title;
            info.body = policy.body;
            info.issueType = policy.issueType;
            info.showCheckbox = policy.showCheckbox;
            info.defaultTitle = policy.defaultTitle;
            info.defaultMessage = policy.defaultMessage;
            info.defaultButtonText = policy.defaultButtonText;
            info.defaultLinkUrl = policy.defaultLinkUrl;
            info.defaultReminderHours = policy.defaultReminderHours;
        }
        info.setRecords(new ArrayList(records));
        for (Object o : records) {
            AppIssueRecord record = (AppIssueRecord) o;
            info.put(record.packageName, record.appVersion);
        }
        return info;
    }
}
