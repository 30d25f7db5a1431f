/*
 * Reads an integer setting and turns it into a single-item error or a clean result on the worker's
 * optData, then reports it through the worker's listener.
 */
package app.evrevo

import com.samsung.android.sm.core.data.AppData
import com.samsung.android.util.SemLog
import app.monitor.IntRanges

/**
 * Coroutine for scanning Lock Screen failure status.
 */
class LockScreenFailScanCoroutine(
    val worker: LockScreenFailWorker
) {

    suspend fun scan() {
        val context = worker.mAppContext
        val status = IntRanges.getIntSetting(context, "lockscreen_fail_status")
        SemLog.i("LockScreenFailWorker", "doScan status from settings: $status")

        val optData = worker.optData
        // errorType is set on every scan, before either branch runs.
        optData.errorType = 2048

        // Any non-zero status, negative or positive, counts as an error. A single AppData built
        // with no arguments stands for it, so apps holds one entry.
        if (status != 0) {
            val appDataArray = ArrayList<AppData>()
            appDataArray.add(AppData())
            optData.apps = appDataArray
            optData.updateErrorStatus(true)
            SemLog.i("LockScreenFailWorker", "doScan result: Error found. status: $status")
        } else {
            optData.updateErrorStatus(false)
            optData.apps.clear()
            SemLog.i("LockScreenFailWorker", "doScan result: No error.")
        }

        // Both branches report through onOptRemoved.
        worker.listener.onOptRemoved(optData)
    }
}
