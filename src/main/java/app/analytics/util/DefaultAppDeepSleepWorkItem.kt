/*
 * Reports two analytics events when initialized: the whole days elapsed since boot, and the apps
 * that have dropped out of the default-role list and are now deep-sleep restricted. initialize
 * compares the role-app list that TaggedHolder stored on the previous run with the current list
 * from RoleDeepSleepManager. It passes the dropped apps through excludeKnownApps and then
 * logRemovedDeepSleepApps. Finally it overwrites the stored list, so the next run compares against
 * this run's snapshot.
 */
package app.analytics.util

import android.content.Context
import android.os.SystemClock
import android.util.Log
import app.deepsleep.RoleDeepSleepManager
import app.extensions.toKeyString
import app.glance.TaggedHolder
import app.data.AppItem
import app.data.ListItem
import app.work2.WorkerInitializer
import analytics.SALogger
import com.samsung.android.lool.R
import com.samsung.android.sm.common.utils.AppRestrictUtil
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.util.SemLog

class DefaultAppDeepSleepWorkItem : WorkerInitializer {

    override fun initialize(context: Context) {
        // 1. eventID: bg_system_elapsed_realtime (발송 당일 기준 부팅 후 총 경과 시간)
        SALogger.sendEventWithDetail(
            context.getString(R.string.screenID_bg_daily),
            context.getString(R.string.eventID_bg_system_elapsed_realtime),
            (SystemClock.elapsedRealtime() / 86400000L).toString(),
        )

        // 2. eventID: role_app_deep_sleep_change
        try {
            val taggedHolder = TaggedHolder(context, 19)
            val currentDefaultApps = RoleDeepSleepManager(context, true).getAppsByRole()
            val savedDefaultApps = taggedHolder.loadRoleApps()
            SemLog.i("WorkItemDcDailySAEventLog", "Default app list size - savedDefaultApps=${savedDefaultApps.size}, currentDefaultApps=${currentDefaultApps.size}")
            // With no saved snapshot there is nothing to compare against, so no change event is
            // sent and only the current list is stored below.
            if (savedDefaultApps.isNotEmpty()) {
                SemLog.i("WorkItemDcDailySAEventLog", "savedDefaultApps(${savedDefaultApps.size}) = ${savedDefaultApps.joinToString { it.toKeyString() }}")
                SemLog.i("WorkItemDcDailySAEventLog", "currentDefaultApps(${currentDefaultApps.size}) = ${currentDefaultApps.joinToString { it.toKeyString() }}")
                // Holds the apps in the saved snapshot that are absent from the current role list,
                // that is, those that lost a default role since the snapshot was stored.
                val deepSleepAddedApps = excludeKnownApps(savedDefaultApps, currentDefaultApps)
                if (deepSleepAddedApps.isNotEmpty()) {
                    logRemovedDeepSleepApps(context, deepSleepAddedApps)
                }
            }
            // Saved even when nothing was logged, so each run compares against the previous run's
            // list. If any earlier step throws, this is skipped and the old snapshot stays in
            // place.
            taggedHolder.saveRoleApps(currentDefaultApps)
        } catch (e: Exception) {
            Log.w("WorkItemDcDailySAEventLog", "Failed to log removed default apps in deep sleep", e)
        }
    }

    // Returns the items of appList whose keys are not found in knownAppList.
    private fun excludeKnownApps(appList: ArrayList<ListItem>, knownAppList: ArrayList<ListItem>): ArrayList<ListItem> {
        // Keys go into a set first so each membership test is constant time. Matching is by
        // toKeyString, so items with equal keys count as the same app. Example: saved [A, B, C]
        // and current [B, D] give [A, C] in saved order; duplicates in appList are kept.
        val knownAppListKeys = HashSet<String>()

        for (listItem in knownAppList) {
            knownAppListKeys.add(listItem.toKeyString())
        }

        val unknownAppList = ArrayList<ListItem>()

        for (listItem in appList) {
            if (!knownAppListKeys.contains(listItem.toKeyString())) {
                unknownAppList.add(listItem)
            }
        }
        return unknownAppList
    }

    /**
     * Checks each dropped app's current restriction and sends one event per deep-sleep-restricted
     * app, with its package name as the detail. Apps that are not restricted are skipped without
     * logging.
     */
    private fun logRemovedDeepSleepApps(context: Context, apps: ArrayList<ListItem>) {
        val restrictUtil: RestrictionManager = AppRestrictUtil(context)
        val screenId = context.getString(R.string.screenID_bg_daily)
        val eventId = context.getString(R.string.eventID_role_app_deep_sleep_change)
        for (listItem in apps) {
            // The try wraps a single item, so a failure for one app is logged and the loop
            // continues with the rest.
            try {
                // Expects every list item to be an AppItem, which supplies the uid and package
                // name for the restriction check.
                val listItem = (listItem as AppItem)
                val packageName = listItem.packageName
                val isDeepSleep = restrictUtil.isDeepSleepRestricted(listItem.uid, packageName)
                if (isDeepSleep) {
                    SALogger.sendEventWithDetail(
                        screenId,
                        eventId,
                        listItem.packageName
                    )
                    Log.i("WorkItemDcDailySAEventLog", "Removed default app in deep sleep: ${listItem.packageName}")
                }
            } catch (e: Exception) {
                val listItem = (listItem as AppItem)
                Log.w("WorkItemDcDailySAEventLog", "Failed to check deep sleep for ${listItem.packageName}", e)
            }
        }
    }
}
