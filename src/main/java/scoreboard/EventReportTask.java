/*
 * Background analytics task for the storage file node page. It loads per-package file counts from
 * FileNodeUtils and sends one value event per package. Given a package list, it reports each
 * listed name with its count. Without one, it reports the first maxCount quota packages, or a
 * single plain event when that limit is 0.
 */
package scoreboard;

import android.content.Context;

import analytics.SALogger;

import app.analytics.util.ExcessiveFileItem;
import app.analytics.util.FileNodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class EventReportTask implements Runnable {
    public final Context context;
    public final ArrayList items;
    public final String screenId;
    public final String eventId;
    public final int maxCount;

    public EventReportTask(Context context, ArrayList items, String screenId, String eventId, int maxCount) {
        this.context = context;
        this.items = items;
        this.screenId = screenId;
        this.eventId = eventId;
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        ExecutorService executor = StorageFileNodeFullFixFragment.executor;
        ArrayList<ExcessiveFileItem> quotaPackages = FileNodeUtils.getQuotaPackagesWithFileCount(context);

        if (items != null) {
            // A listed name absent from the quota list is reported with count 0. If quotaPackages
            // holds one package twice, the later count wins.
            HashMap<String, Long> packageCountMap = new HashMap<>();
            for (ExcessiveFileItem item : quotaPackages) {
                packageCountMap.put(item.packageName, item.fileCount);
            }

            for (String packageName : (ArrayList<String>) items) {
                Long fileCount = packageCountMap.getOrDefault(packageName, 0L);
                SALogger.sendEventWithValueDetailOnly(screenId, eventId, fileCount, packageName);
            }
        } else {
            int total = quotaPackages.size();
            // For example, maxCount 5 with 3 quota packages reports 3 events, while maxCount 0 or
            // no quota packages sends one plain event.
            int limit = Math.min(maxCount, total);
            if (limit == 0) {
                SALogger.sendSimpleEvent(screenId, eventId);
                return;
            }
            for (int i = 0; i < limit; ++i) {
                ExcessiveFileItem item = quotaPackages.get(i);
                SALogger.sendEventWithValueDetailOnly(screenId, eventId, item.fileCount, item.packageName);
            }
        }
    }
}
