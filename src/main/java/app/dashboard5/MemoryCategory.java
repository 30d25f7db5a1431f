/*
 * Dashboard tile for RAM usage. updateSummary first applies memory error data: when the error type
 * falls inside the tile's mask, it sets or clears the error flag and lists the affected apps. It
 * then refreshes ActivityManager memory figures held in a MemoryInfoHolder and derives the used,
 * reserved and total amounts, percentages, colours and accessibility text for the tile. Opening
 * the tile logs the current available memory and returns the RAM screen action.
 */
package app.dashboard5;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.model.holder.DeviceMemInfo;
import com.samsung.android.sm.score.data.OptData;

import app.common.CommonUtils;
import app.dashboarditem.DashboardItemState;
import app.format.GradientHelper;
import app.logtext.LogStrings;
import app.monitor.MemoryInfoHolder;
import app.util.RamUtils;
import app.util.SmUtils;
import app.widget.util.WidgetUtilsKt;
import app.logging2.SALogger;

import java.util.ArrayList;
import java.util.Collection;

public final class MemoryCategory extends DashboardItem {
    public MemoryInfoHolder memoryHolder;

    public MemoryCategory(Context context) {
        super(context);
        // The holder groups the context, the ActivityManager and a MemoryInfo object, which
        // updateSummary reads as first, second and third.
        this.memoryHolder = new MemoryInfoHolder(context, 11);
    }

    @Override
    public final void initState() {
        final DashboardItemState item = itemState;
        item.id = 3;
        item.state = R.string.title_ram;
        item.level = R.drawable.ic_memory;
        item.title = context.getString(R.string.key_dashboard_memory);
    }

    @Override
    public final boolean canOpenDetail() {
        return true;
    }

    @Override
    public final void resetScore() {
        DashboardItemState item = itemState;
        // Bit mask of the error types this tile reacts to; updateSummary ignores OptData whose
        // errorType shares no bit with 16.
        item.minValue = 16;
    }

    @Override
    public final Intent createIntent() {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_RAM");
        String eventId = context.getString(R.string.eventID_ScoreBoardItem_Memory);
        long availMemory = RamUtils.getAvailableMemory(context);
        SALogger.insertEventLogWithValue(screenId, eventId, availMemory);

        return intent;
    }

    @Override
    public final void updateSummary(OptData optData) {
        MemoryInfoHolder memoryHolder = this.memoryHolder;
        int errorType = optData.errorType;

        DashboardItemState item = itemState;

        final int minValue = item.minValue;
        final ArrayList children = item.children;

        // Error data is applied only for matching error types. A non-zero errorStatus sets the
        // flag and replaces the child list with the offending apps, and zero clears the flag and
        // leaves the list empty.
        if ((minValue & errorType) != 0) {
            children.clear();
            int errorStatus = optData.errorStatus;
            if (errorStatus != 0) {
                item.setFlags(errorType);
                children.clear();
                children.addAll((Collection) optData.apps);
                int appCount = optData.apps.size();
                // The app count is passed twice, once to pick the plural form and once as the
                // format argument.
                item.summary = context.getResources().getQuantityString(R.plurals.sb_detail_dashboard_summary_abnormal_memory_plurals, appCount, appCount);
            } else {
                item.clearFlags(errorType);
            }
        }

        LogStrings.logWith(LogStrings.withValue(errorType, "updateIconStatus, errorType : ", ", icon errorStatus : "), item.flags,
                "DashBoard.CategoryLiveData");

        ((ActivityManager) memoryHolder.second).getMemoryInfo((ActivityManager.MemoryInfo) memoryHolder.third);
        item.priority = (int) memoryHolder.getMemoryUsagePercent();

        item.valueArray = new int[]{
                context.getColor(R.color.bar_graph_memory_start_color_theme),
                context.getColor(R.color.bar_graph_memory_end_color_theme)
        };
        DeviceMemInfo memInfo = new DeviceMemInfo();
        ActivityManager.MemoryInfo memoryInfo = (ActivityManager.MemoryInfo) memoryHolder.third;
        memInfo.usedMemory = memoryInfo.totalMem - memoryInfo.availMem;
        // Reserved memory is the gap between the device's total memory limit and what the kernel
        // reports. For example, a limit of 8 GB with totalMem at 7.5 GB gives 0.5 GB reserved.
        memInfo.reservedMemory = SmUtils.getTotalMemoryLimit((Context) memoryHolder.first) - memoryInfo.totalMem;
        memInfo.totalMemory = SmUtils.getTotalMemoryLimit((Context) memoryHolder.first);
        memInfo.availableMemory = memoryInfo.availMem;
        long memUsage = CommonUtils.getCalculatedMemory(memInfo);
        long totalMemory = SmUtils.getTotalMemoryLimit((Context) memoryHolder.first);
        String memUsageStg = GradientHelper.formatMemorySize(context, memUsage);
        String totalMemoryStg = GradientHelper.formatMemorySize(context, totalMemory);
        item.actionLabel = memUsageStg;
        // The total is shown with the dashboard's blank-text prefix. iconName below holds the
        // spoken "used of total" form for accessibility.
        item.key = WidgetUtilsKt.getDashboardBlankText(context) + totalMemoryStg;
        item.iconName = context.getString(R.string.dashboard_category_item_used_in_total_tts, memUsageStg, totalMemoryStg);
        item.description = context.getString(R.string.dashboard_category_item_used, (int) memoryHolder.getMemoryUsagePercent());

        i(item);
    }

}
