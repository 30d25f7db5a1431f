/*
 * Sets the owner worker's result from one global setting read through WidgetUtils. A non-zero
 * value, e.g. 1, marks an error and uses a single empty AppData as the list. A value of 0 clears
 * the apps and the error. Either way owner.optData then goes to owner.callback.onRemove.
 */
package score.workers

import com.samsung.android.sm.core.data.AppData
import com.samsung.android.util.SemLog
import glance.widget.util.WidgetUtils

class LockScreenFailScanCoroutine(private val owner: LockScreenFailWorker) {

    suspend fun scan() {
        val status = WidgetUtils.getGlobalInt(owner.appContext, "lockscreen_fail_status")
        SemLog.i("LockScreenFailWorker", "doScan status from settings: $status")

        owner.optData.errorType = 2048
        if (status != 0) {
            val appsList = ArrayList<AppData>()
            appsList.add(AppData())
            owner.optData.apps = appsList
            owner.optData.updateErrorStatus(true)

            SemLog.i("LockScreenFailWorker", "doScan result: Error found. status: $status")
        } else {
            owner.optData.updateErrorStatus(false)
            owner.optData.apps.clear()

            SemLog.i("LockScreenFailWorker", "doScan result: No error.")
        }

        owner.callback.onRemove(owner.optData)
    }
}
