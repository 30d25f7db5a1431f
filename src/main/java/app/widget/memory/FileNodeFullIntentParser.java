package app.widget.memory;

import android.content.Intent;

import java.util.ArrayList;

import app.util.QuotaPackageInfo;

/**
 * Reads the file-node state that a file-node broadcast carries: the total and usable file nodes,
 * and the packages over their quota (names, uids and file counts, index for index).
 */
public final class FileNodeFullIntentParser {
    private FileNodeFullIntentParser() {
    }

    /** The data of the intent, or null when it carries no file-node counts. */
    public static RamUsageData parse(Intent intent) {
        if (intent == null || !intent.hasExtra("total_file_nodes")) {
            return null;
        }
        RamUsageData data = new RamUsageData();
        data.totalFileNodes = intent.getLongExtra("total_file_nodes", 0L);
        data.usableFileNodes = intent.getLongExtra("usable_file_nodes", 0L);
        ArrayList<QuotaPackageInfo> packages = new ArrayList<>();
        String[] names = intent.getStringArrayExtra("quota_package_names");
        int[] uids = intent.getIntArrayExtra("quota_uids");
        long[] counts = intent.getLongArrayExtra("quota_file_counts");
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                int uid = uids != null && i < uids.length ? uids[i] : 0;
                long count = counts != null && i < counts.length ? counts[i] : 0L;
                packages.add(new QuotaPackageInfo(uid, names[i], count));
            }
        }
        data.context = packages;
        data.data = packages;
        return data;
    }
}
