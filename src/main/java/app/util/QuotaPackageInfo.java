/*
 * Immutable record of a uid, a package name and a file count. Its toString prints all three values
 * in a labelled, brace-wrapped form.
 */
package app.util;

import com.samsung.android.rubin.sdk.module.fence.a_2;

public final class QuotaPackageInfo {
    public final String packageName;
    public final long fileCount;
    public final int uid;

    public QuotaPackageInfo(int uid, String packageName, long fileCount) {
        this.packageName = packageName;
        this.fileCount = fileCount;
        this.uid = uid;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QuotaPackageInfo{packageName='");
        sb.append(this.packageName);
        sb.append("', fileCount=");
        sb.append(this.fileCount);
        sb.append(", uid=");
        return a_2.k(sb, this.uid, "}");
    }
}
