package app.analytics.util;

/** One app over the file-node quota: its uid, its package and how many files it holds. */
public final class ExcessiveFileItem {
    public final int uid;
    public final String packageName;
    public final long fileCount;

    public ExcessiveFileItem(int uid, String packageName, long fileCount) {
        this.uid = uid;
        this.packageName = packageName;
        this.fileCount = fileCount;
    }
}
