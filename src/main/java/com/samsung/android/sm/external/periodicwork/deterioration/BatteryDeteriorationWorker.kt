package com.samsung.android.sm.external.periodicwork.deterioration

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.sm.battery.service.BatteryDeteriorationNotificationService
import app.powermode3.PowerModeHandler
import analytics.events.AppUtils

class BatteryDeteriorationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Checks if all conditions are met and starts the notification service if so.
     * If conditions are not met, it stops all deterioration schedules.
     * This acts as a condition checker for the actual notification service.
     *
     * @return A Result indicating success or failure.
     */
    override fun doWork(): Result {
        val context = applicationContext

        try {
            Log.i(TAG, "Periodic worker started. Checking notification conditions.")

            // Each run checks support again; once it is no longer supported, every deterioration
            // job is cancelled and the service is not started.
            if (AppUtils.isBatteryDeteriorationSupported(context)) {
                logStatus("Condition met. Starting notification service.")
                context.startService(
                    Intent(context, BatteryDeteriorationNotificationService::class.java)
                )
            } else {
                logStatus("Condition not met. Stopping all deterioration schedules.")
                AppUtils.cancelBatteryDeteriorationJobs(context)
            }

            return Result.success()
        } catch (e: Throwable) {
            logStatus("Failed doWork. Error: ${e.message}")
            return Result.failure()
        }
    }

    /**
     * Writes to logcat and also stores a timestamped dump record, so each status message is kept
     * in both places.
     */
    private fun logStatus(message: String) {
        Log.i(TAG, message)
        PowerModeHandler(applicationContext).insertDumpRecord(TAG, message,
            System.currentTimeMillis())
    }

    companion object {
        private const val TAG = "DeteriorationWorker"
    }
}
