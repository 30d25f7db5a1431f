/*
 * Drives a single WorkManager pass through the phase runner, with the filter argument and the
 * notifier picked by the battery-protection feature flag, and stores the runner's KEY result in
 * the reboot-event dump.
 */
package com.samsung.android.sm.battery.longtermcharge

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.compat.DcFeatureConfig
import filter.DefaultFilter
import longterm.PhaseRunner
import battery.ltc.BatteryLtcNotifier
import battery.ltc.JalviBexLtcNotifier
import app.powermode.RebootEventLogger

/**
 * Same flow as LtcWorker, with the fake-term phases DefaultFilter(13) or DefaultFilter(12) as the phase argument.
 */
class LtcWorkerFake(
    val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val params =
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                PhaseRunner(
                    context,
                    DefaultFilter(13),
                    JalviBexLtcNotifier(context),
                )
            } else {
                PhaseRunner(
                    context,
                    DefaultFilter(12),
                    BatteryLtcNotifier(context),
                )
            }.run()
        // The dump entry falls back to RESULT_NO_PHASE when KEY is absent or null, and success is
        // returned even then, so the runner's outcome never leads WorkManager to retry this work.
        RebootEventLogger(context, 2)
            .saveDump("LTC-Dump", (params["KEY"] as String?) ?: "RESULT_NO_PHASE", System.currentTimeMillis())
        return Result.success()
    }
}
