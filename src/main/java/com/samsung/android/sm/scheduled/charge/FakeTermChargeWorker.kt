package com.samsung.android.sm.scheduled.charge

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker which runs the charge task with the fake term policy.
 */
class FakeTermChargeWorker (private val mContext: Context, workerParams: WorkerParameters) : Worker(mContext, workerParams) {
    override fun doWork(): Result {
        // Returns success whatever the runner does, so WorkManager is never asked to retry this
        // work.
        ChargeTaskRunner(mContext, FakeTermPolicy()).run()
        return Result.success()
    }
}
