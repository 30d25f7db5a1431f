/*
 * Sets the title, icon and action state of one dashboard item from an OptData status, choosing the
 * branch by the integer type given at construction. bindDetail fills the text and icon, and for
 * the storage and restart cases also actionEnabled. updateItem sets enabled separately, so a
 * caller needs both to bring an item fully up to date. Any type outside 0 to 4 takes the restart
 * branch in both methods.
 */
package app.dashboard4

import android.content.Context
import app.backup.SupportUtils
import app.performance.PrefsHelper
import com.samsung.android.lool.R
import com.samsung.android.sm.score.data.OptData
import com.samsung.android.sm.security.model.eula.SecurityEulaManager
import dashboard.model.FixItemInfo

/**
 * 항목 유형([type])에 따라 대시보드 항목의 제목, 아이콘, 상태를 설정한다.
 * 유형: 0 배터리, 1 메모리, 2 비정상 종료, 3 저장공간, 4 악성 앱, 그 외 재시작
 */

class CardStateBinder(
    resId: Int,
    val type: Int
) : SuspiciousItemAdapter(resId) {

    /**
     * Every branch, including unknown types, returns true, so no type is ever reported as
     * disabled.
     */
    override fun isEnabled(): Boolean {
        return when (type) {
            0 -> true
            1 -> true
            2 -> true
            3 -> true
            4 -> true
            else -> true
        }
    }

    /**
     * Counts above zero pick a plural resource and pass the count twice, once to choose the plural
     * form and once as the format argument; for example 3 draining apps selects the many-form text
     * with 3 filled in, while 0 falls back to the fixed no-issue string.
     */
    override fun bindDetail(
        context: Context,
        itemInfo: FixItemInfo,
        status: OptData,
        shouldAddWatermark: Boolean
    ) {
        when (type) {
            0 -> {
                // Battery and crash counts come from totalIssueCount, whereas memory and malware
                // count the entries in status.apps.
                val batteryCnt = status.totalIssueCount
                itemInfo.title =
                    if (batteryCnt > 0) context.resources.getQuantityString(
                        R.plurals.sb_detail_auto_summary_draining_plurals,
                        batteryCnt, batteryCnt
                    )
                    else
                        context.getString(R.string.sb_detail_manual_no_abnormal_battery_category)
                itemInfo.icon = R.drawable.ic_battery
            }
            1 -> {
                val memoryCnt = status.apps.size
                itemInfo.title =
                    if (memoryCnt > 0) context.resources.getQuantityString(
                        R.plurals.sb_detail_auto_summary_abnormal_memory_plurals,
                        memoryCnt, memoryCnt
                    )
                    else
                        context.getString(R.string.sb_detail_manual_no_abnormal_memory_category)
                itemInfo.icon = R.drawable.ic_memory
            }
            2 -> {
                val crashCnt = status.totalIssueCount
                itemInfo.title =
                    if (crashCnt > 0) context.resources.getQuantityString(
                        R.plurals.sb_detail_auto_summary_crash_plurals,
                        crashCnt, crashCnt
                    )
                    else
                        context.getString(R.string.sb_detail_manual_no_crash_category)
                itemInfo.icon = R.drawable.ic_battery
            }
            3 -> {
                // Storage has no count; any nonzero errorStatus is treated as the full-storage
                // case and selects the low-storage title.
                val hasFullStorageIssue = status.errorStatus != 0
                // On older platform versions actionEnabled is not touched here and keeps whatever
                // value the item already had.
                if (SupportUtils.isVersionAtLeast180000()) {
                    // The action stays available when storage is full, or when the stored flag is
                    // false or missing; only a stored true with no storage issue turns it off.
                    itemInfo.actionEnabled =
                        hasFullStorageIssue || !PrefsHelper.getInstance(context).prefs.getBoolean("key_is_file_node_full", false)
                }
                itemInfo.title =
                    if (hasFullStorageIssue)
                        context.getString(R.string.dashboard_category_low_storage_title)
                    else
                        context.getString(R.string.dashboard_no_storage_issues)
                itemInfo.icon = R.drawable.ic_storage
            }
            4 -> {
                val malwareCnt = status.apps.size
                // The branches are checked in order: any found malware wins, then usage permission
                // decides between the clean title and the EULA summary, so a zero count without
                // permission shows the EULA text.
                when {
                    malwareCnt > 0 -> {
                        // Exactly one app uses the singular string; two or more format the count
                        // into the plural string.
                        itemInfo.title = if (malwareCnt == 1) context.getString(R.string.sb_detail_manual_one_malware_category) else context.getString(
                            R.string.sb_detail_manual_pd_malware_category, malwareCnt
                        )
                    }
                    // The EULA manager is only created when no malware was found.
                    SecurityEulaManager(context).isUsagePermitted ->
                        itemInfo.title = context.getString(R.string.sb_detail_manual_no_malware_category)
                    else ->
                        itemInfo.title = context.getString(R.string.sb_detail_auto_summary_eula)
                }
                itemInfo.icon = R.drawable.ic_security
            }
            else -> {
                itemInfo.icon = R.drawable.ic_restart
                itemInfo.title =
                    context.getString(R.string.dashboard_restart_needed_title)
                // The restart action follows errorStatus, while updateItem sets enabled from
                // the apps list.
                itemInfo.actionEnabled = (status.errorStatus != 0)
            }
        }
    }

    /**
     * For types 0 to 4, enabled uses the same condition that picks the "issue" title in
     * bindDetail.
     */
    override fun updateItem(itemInfo: FixItemInfo, status: OptData) {
        when (type) {
            0 -> {
                itemInfo.enabled = status.totalIssueCount > 0
            }
            1 -> {
                itemInfo.enabled = status.apps.size > 0
            }
            2 -> {
                itemInfo.enabled = status.totalIssueCount > 0
            }
            3 -> {
                // Enabled follows only errorStatus, so unlike actionEnabled it ignores the stored
                // file-node flag.
                itemInfo.enabled = status.errorStatus != 0
            }
            4 -> {
                itemInfo.enabled = status.apps.size > 0
            }
            else -> {
                itemInfo.enabled = !status.apps.isEmpty()
            }
        }
    }
}
