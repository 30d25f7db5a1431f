/*
 * Moves the battery deterioration schedule from a JobScheduler job to a periodic WorkManager
 * worker. It cancels the one-time job and derives a delay from the stored notification count. It
 * then resets that count to -1 and enqueues BatteryDeteriorationWorker through MiscUtils, with the
 * delay as its interval. Both success and failure are logged and written as a dump record through
 * PowerModeHandler.
 */
package com.samsung.android.sm.external.periodicwork.deterioration

import android.app.job.JobScheduler
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.samsung.android.util.SemLog
import app.powermode3.PowerModeHandler
import app.performance.PrefsHelper
import app.battery7.BatteryDeteriorationWork
import app.util3.MiscUtils

class BatteryDeteriorationBootstrapWorker(appContext: Context,
                                          workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Cancels the one-time job and then enqueues the periodic deterioration worker with an
     * initial delay derived from the stored notification count.
     * @return The result of the work.
     */
    override fun doWork(): Result {
        val context = applicationContext

        // Any Throwable from the cancel, the preferences or the enqueue lands in the catch, which
        // returns failure instead of letting the worker crash.
        try {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(
                TASK_ID_BATTERY_DETERIORATION_ONE_TIME
            )

            val prefsHelper = PrefsHelper.getInstance(context)
            // A stored -1 means the count was already used, so it yields the fixed 7.
            val initialDelay = PrefsHelper.getInstance(context).prefs
                .getInt("battery_deterioration_noti_count", 0)
                .let { count ->
                    if (count != -1) {
                        // Count % 4 maps 0 to 7, 1 to 30, 2 to 23 and 3 to 16, so a count of 5
                        // gives 30. Kotlin's % keeps the sign, so a negative count other than -1,
                        // such as -2, reaches else and gives 9.
                        val d: Long = when (prefsHelper.prefs
                            .getInt("battery_deterioration_noti_count", 0)
                            % 4) {
                            0 -> {
                                7L
                            }
                            1 -> {
                                30L
                            }
                            2 -> {
                                23L
                            }
                            3 -> {
                                16L
                            }
                            else -> {
                                9L
                            }
                        }
                        // Storing -1 makes later runs skip the mapping and use 7.
                        prefsHelper.editor
                            .putInt("battery_deterioration_noti_count", -1)
                            .apply()
                        d
                    } else {
                        7L
                    }
                }


            SemLog.i(
                TAG, "doWork, initialDelay : $initialDelay"
            )
            val workData = BatteryDeteriorationWork().apply {
                timeUnit = BatteryDeteriorationWork.DEFAULT_UNIT
                // The value lands in interval, measured in DEFAULT_UNIT.
                interval = initialDelay
            }
            MiscUtils.enqueuePeriodicWork(
                context, BatteryDeteriorationWorker::class.java, workData
            )

            val logMessage = "Successfully enqueued periodic worker. Bootstrap task complete."
            Log.i(TAG, logMessage)
            PowerModeHandler(context).insertDumpRecord(TAG, logMessage, System.currentTimeMillis())

            return Result.success()
        } catch (e: Throwable) {
            val errorMessage = "Failed doWork. Error: ${e.message}"
            Log.i(TAG, errorMessage)
            PowerModeHandler(context).insertDumpRecord(TAG, errorMessage, System.currentTimeMillis())

            return Result.failure()
        }
    }

    companion object {
        private const val TAG = "DeteriorationBootstrap"
        private const val TASK_ID_BATTERY_DETERIORATION_ONE_TIME = 44015504
    }
}
