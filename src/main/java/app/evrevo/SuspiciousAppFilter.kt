/*
 * A predicate on SuspiciousAppData: true when ignoreRestrict is set or when isNotRestrictable
 * returns false.
 */
package app.evrevo

import com.samsung.android.sm.cleaner.data.SuspiciousAppData

class SuspiciousAppFilter(val worker: SuspiciousAdsAppUninstallWorker, val ignoreRestrict: Boolean) : (SuspiciousAppData) -> Boolean {
    override fun invoke(item: SuspiciousAppData): Boolean {
        return !worker.mSuspiciousAppsUtil.isNotRestrictable(item) || ignoreRestrict
    }
}
