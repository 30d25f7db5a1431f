package score.workers

import com.samsung.android.sm.cleaner.data.SuspiciousAppData

class SuspiciousAppFilter(
    private val worker: SuspiciousAdsUninstallWorker,
    private val keepAll: Boolean
) : (SuspiciousAppData) -> Boolean {

    /**
     * Keeps every item when keepAll is set; otherwise only those that can be restricted.
     */
    override fun invoke(item: SuspiciousAppData): Boolean {
        return !worker.suspiciousAppsUtil.isNotRestrictable(item) || keepAll
    }
}
