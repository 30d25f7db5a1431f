package com.samsung.android.sm.scheduled.charge

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker which runs the charge task with the long term policy.
 */
class LongTermChargeWorker(private val mContext: Context, workerParams: WorkerParameters) : Worker(mContext, workerParams) {
    /**
     * Success is returned unconditionally, so no retry is ever requested from here.
     */
    override fun doWork(): Result {
        ChargeTaskRunner(mContext, LongTermPolicy()).run()
        return Result.success()
    }
}
