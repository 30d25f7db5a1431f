/*
 * Runs as a WorkManager Worker whose doWork changes settings only when both of its checks pass.
 */
package com.samsung.android.sm.external.bnr

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.battery.JalviBexHelper
import com.samsung.android.lool.R
import debug.test.TestPreferenceHandler
import app.velmelin.utils.VelmelinUtils

class BnrSupportAdaptiveProtectionWorker(
    val appContext: Context,
    workerParams: WorkerParameters
) : Worker(
    appContext,
    workerParams
) {
    /**
     * Applies only when the protection level is 4 and Velmelin sleep is off. The level then drops
     * to 3 and a dump is saved. Otherwise nothing changes.
     */
    override fun doWork(): Result {
        // The && short-circuits, so the Velmelin check runs only when the level is 4.
        if (JalviBexHelper.getThresholdSetting(appContext) == 4 && VelmelinUtils.isVelmelinSleepOff(
                appContext
            )
        ) {
            // The dump is saved, stamped with the current time, before the level is applied, so it
            // exists even if applyThreshold throws.
            TestPreferenceHandler(appContext)
                .saveDump(
                    "DC.BnrSupportAdaptiveProtectionWorker",
                    "A day after of Bnr but VelmelinApiWrapper.isTurnedOn() = false" +
                            "So, we restore to basic protection.",
                    System.currentTimeMillis()
                )
            // Passes the backup-and-restore screen ID string along with the new level 3.
            JalviBexHelper.applyThreshold(
                appContext,
                3,
                appContext.getString(R.string.screenID_BackupAndRestore),
                false
            )
        }
        // Success is returned on both paths, so WorkManager never retries this work.
        return Result.success()
    }
}
