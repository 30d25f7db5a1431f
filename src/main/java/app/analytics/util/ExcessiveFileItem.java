package app.analytics.util;

/** One app over the file-node quota: its uid, its package and how many files it holds. */
public final class ExcessiveFileItem {
    public final int uid;
    public final String packageName;
    public final long fileCount;
    /** As an analytics event: the file count is its value and the package its detail. */
    public final long value;
    public final String detail;

    public ExcessiveFileItem(int uid, String packageName, long fileCount) {
        this.uid = uid;
        this.packageName = packageName;
        this.fileCount = fileCount;
        this.value = fileCount;
        this.detail = packageName;
    }
}
