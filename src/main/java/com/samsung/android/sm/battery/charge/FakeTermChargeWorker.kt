/*
 * Runs one pass of ChargePhaseRunner with a FakeTermPhaseProvider as a WorkManager job, then saves
 * the run's status string through ChargeStateStore.
 */
package com.samsung.android.sm.battery.charge

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import c5.ChargePhaseRunner
import c5.ChargeStateStore
import c5.FakeTermPhaseProvider

class FakeTermChargeWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    private val appContext = context

    override fun doWork(): Result {

        val provider = FakeTermPhaseProvider()
        val runner = ChargePhaseRunner(appContext, provider)
        val result = runner.run()
        // A missing or null "KEY" entry in the run's result is stored as "RESULT_NO_PHASE".
        ChargeStateStore(appContext).updateLastRunStatus(
            result["KEY"] as String? ?: "RESULT_NO_PHASE"
        )
        // Success is returned whatever the run's outcome.
        return Result.success()
    }
}
