/*
 * Declares the contract for building anomaly lists and posting anomaly notifications, plus two
 * shared helpers. One opens the reboot dialog activity in a fresh task. The other turns a
 * StateRecord's entries into deeplink URIs and stores them back on the record.
 */
package app.accessibility.viva

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.performance.StateRecord
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.external.welnetix.ui.WelnetixAnomalyRebootDialog

interface AnomalyReporter {
    fun buildAnomalyList(type: String, deeplinks: List<String>): ArrayList<String>

    fun showAnomalyNotification(appData: AppData, title: String, message: String, deeplink: String)

    companion object {
        /**
         * Show reboot anomaly dialog
         */
        fun showRebootDialog(context: Context) {
            Intent(context, WelnetixAnomalyRebootDialog::class.java).apply {
                // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TASK
                // drops any existing activities in that task before it opens.
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("from", "from_high_cpu")
            }.also { intent ->
                intent.`package` = context.getPackageName()
                // Setting the package first keeps the intent inside the caller's own app.
                context.startActivity(intent)
            }
        }

        /**
         * 타입별 딥링크 구성
         */
        fun fillDeeplinks(anomaly: StateRecord) {
            val deeplinkArray = ArrayList<String>()
            // One deeplink per link type; an empty entries list leaves pendingEntries an empty list.
            anomaly.entries.forEach { type ->
                val label = anomaly.label
                // 앱이 있을 때 다른 딥링크, 없을 때 다른 딥링크
                val deeplink = if (label != null) {
                    "welnetix://com.samsung.android.lool/FixPerformanceAnomaly/background?type=${Uri.encode(anomaly.version)}&package=${Uri.encode(label)}&appName=${Uri.encode(anomaly.path)}&uid=${anomaly.mode}&utilType=${Uri.encode(anomaly.token)}&deeplinkType=${Uri.encode(type?.toString())}"
                }
                else {
                    "welnetix://com.samsung.android.lool/FixPerformanceAnomaly/background?type=${Uri.encode(anomaly.version)}&utilType=${Uri.encode(anomaly.token)}&deeplinkType=${Uri.encode(type?.toString())}"
                }
                // The list keeps the same order as anomaly.entries.
                deeplinkArray.add(deeplink)
            }

            // This replaces pendingEntries with a new list instead of appending to it, so a repeat
            // call rebuilds the list from entries.
            anomaly.pendingEntries = deeplinkArray
        }
    }
}
