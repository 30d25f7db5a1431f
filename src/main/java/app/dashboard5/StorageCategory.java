/*
 * Dashboard tile for storage usage. updateSummary optionally applies low-storage error data that
 * matches the tile's mask, then recomputes the used and total storage, the usage percentage, the
 * colours and the text. The tile owns a MediaScanReceiver that start registers and stop
 * unregisters; it refreshes the summary after media scans. createIntent opens the storage screen
 * unless the file manager is hidden for this user or the secure-phone property is on.
 */
package app.dashboard5;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.score.data.OptData;
import com.samsung.android.util.SemLog;

import app.common.CommonUtils;
import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;
import app.dashboarditem.DashboardItemState;
import app.format.GradientHelper;
import app.logging2.SALogger;
import app.widget.util.WidgetUtilsKt;

public final class StorageCategory extends DashboardItem {
    /**
     * Created once with the category. The same instance is registered and unregistered across
     * start and stop cycles.
     */
    public final MediaScanReceiver mediaScanReceiver = new MediaScanReceiver(this);

    public StorageCategory(Context context) {
        super(context);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 2;
        item.state = R.string.title_storage;
        item.level = R.drawable.ic_storage;
        item.title = context.getString(R.string.key_dashboard_storage);
    }

    @Override
    public final boolean canOpenDetail() {
        return true;
    }

    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        // Bit mask of error types handled here; only OptData whose errorType shares a bit with 128
        // changes the flags.
        item.minValue = 128;
    }

    @Override
    public final Intent createIntent() {
        boolean hide = HiddenApiCompat.isMyFilesHidden(context.getPackageManager(), Process.myUserHandle());
        if (hide || DcFeatureConfig.isPropertyEnabled("dc.secure.phone")) {
            // Returning null here means the tile offers no screen to open.
            return null;
        }

        Intent intent = new Intent("com.samsung.android.sm.ACTION_STORAGE");
        intent.setPackage(context.getPackageName());
        String eventId = context.getString(R.string.eventID_ScoreBoardItem_Storage);
        long availableStorage = CommonUtils.getAvailableStorage();
        SALogger.insertEventLogWithValue(screenId, eventId, availableStorage);
        return intent;
    }

    @Override
    public final void start() {
        super.start();
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        // The scanner-finished broadcast carries a file data URI, so the filter needs the "file"
        // scheme to match it.
        iFilter.addDataScheme("file");
        context.registerReceiver(this.mediaScanReceiver, iFilter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void stop() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught and logged.
            if (mediaScanReceiver != null) {
                context.unregisterReceiver(mediaScanReceiver);
            }
        } catch (IllegalArgumentException e) {
            SemLog.w("DashBoard.CategoryLiveData", "Receiver not registered", e);
        }
        cancelInitTask();
    }

    @Override
    public final void updateSummary(OptData optData) {
        String description;
        String totalStorageStg;

        DashboardItemState item = itemState;

        // Calls from refresh and from the receiver pass null and skip this block. The usage
        // figures below are recomputed either way.
        if ((optData != null) && (item.minValue & optData.errorType) != 0) {
            final int errorType = optData.errorType;
            item.children.clear();
            int errorStatus = optData.errorStatus;
            if (errorStatus != 0) {
                item.setFlags(errorType);
                item.summary = context.getString(R.string.dashboard_category_low_storage_title_remaining);
            } else {
                item.clearFlags(errorType);
            }
        }

        long usedStorage;
        long totalStorage = CommonUtils.getTotalStorage();
        usedStorage = CommonUtils.getUsedStorage();

        // The multiply is done in long before dividing. For example, 96,000,000,000 bytes used of
        // 128,000,000,000 gives 75.
        int usedStoragePercent = (int) ((100L * usedStorage) / totalStorage);
        Log.i("DashBoard.CategoryLiveData", "storage, totalSize : " + totalStorage + ", usedSize : " + usedStorage + ", usedStoragePercent : " + usedStoragePercent);

        item.priority = usedStoragePercent;

        item.valueArray = new int[]{
                context.getColor(R.color.bar_graph_storage_start_color_theme),
                context.getColor(R.color.bar_graph_storage_end_color_theme)
        };

        String usedStorageStg = GradientHelper.formatStorageSize(context, GradientHelper.getStorageUnit(usedStorage), usedStorage);
        totalStorageStg = GradientHelper.formatStorageSize(context, GradientHelper.getStorageUnit(totalStorage), totalStorage);

        item.actionLabel = usedStorageStg;
        item.key = WidgetUtilsKt.getDashboardBlankText(context) + totalStorageStg;
        item.iconName = context.getString(R.string.dashboard_category_item_used_in_total_tts, usedStorageStg, totalStorageStg);
        description = context.getString(R.string.dashboard_category_item_used, usedStoragePercent);
        item.description = description;

        i(item);
    }

    @Override
    public final void refresh() {
        updateSummary((OptData) null);
    }
}
