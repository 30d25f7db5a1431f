/*
 * Runs one WorkManager pass of the long-term-charge phase runner, choosing the phase and the
 * notifier by whether battery protection is supported. It then records the runner's KEY result in
 * the reboot-event dump and reports success whatever the runner returned.
 */
package com.samsung.android.sm.battery.longtermcharge

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.compat.DcFeatureConfig
import longterm.PhaseRunner
import battery.ltc.BatteryLtcNotifier
import ltc.DefaultPhase
import battery.ltc.JalviBexLtcNotifier
import app.powermode.RebootEventLogger
import app.settings.RestartCautionHelper

class LtcWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val params =
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                PhaseRunner(context, DefaultPhase(), JalviBexLtcNotifier(context))
            } else {
                PhaseRunner(context, RestartCautionHelper(13), BatteryLtcNotifier(context))
            }.run()
        // A missing or null KEY is logged as RESULT_NO_PHASE; a non-String value under KEY would
        // make the cast throw.
        RebootEventLogger(context, 2)
            .saveDump("LTC-Dump", (params["KEY"] as String?) ?: "RESULT_NO_PHASE", System.currentTimeMillis())
        return Result.success()
    }
}
