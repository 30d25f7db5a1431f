package com.samsung.android.sm.external.fota

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import notify.ProtectBatteryNotification

/**
 * Queued at boot while the device is upgrading: tells the user that battery protection was updated.
 */
class ProtectBatteryEventWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : Worker(
    appContext,
    workerParams
) {
    override fun doWork(): Result {
        ProtectBatteryNotification(appContext).showNotification()
        return Result.success()
    }
}
