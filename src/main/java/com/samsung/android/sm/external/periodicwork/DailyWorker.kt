/*
 * Runs a fixed list of eleven daily maintenance items against the application context, one after
 * another in the order they are added. Each item's initialize call is wrapped on its own, so an
 * Exception or Error is logged under worker.daily and the loop goes on to the next item.
 */
package com.samsung.android.sm.external.periodicwork

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.analytics.util.DefaultAppDeepSleepWorkItem
import app.maintenance.MaintenanceAction
import app.reboot.RebootEveryMonthChecker
import app.work2.ScpmWorkItem
import app.work2.WorkerInitializer

class DailyWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    val appCtx = context.applicationContext

    override fun doWork(): Result {
        val list = ArrayList<WorkerInitializer>()
        list.clear()

        // Items run in the order they are added, so for example MaintenanceAction(1) and
        // MaintenanceAction(2) run before RebootEveryMonthChecker.
        list.add(MaintenanceAction(1))
        list.add(MaintenanceAction(2))
        list.add(RebootEveryMonthChecker())
        list.add(MaintenanceAction(0))
        list.add(ScpmWorkItem(1))
        list.add(ScpmWorkItem(2))
        list.add(MaintenanceAction(4))
        list.add(MaintenanceAction(3))
        list.add(DefaultAppDeepSleepWorkItem())
        list.add(ScpmWorkItem(0))
        list.add(ScpmWorkItem(3))

        val it = list.iterator()
        while (it.hasNext()) {
            val initializer = it.next()
            try {
                initializer.initialize(this.appCtx)
            } catch (e: Exception) {
                Log.w("worker.daily", e)
            } catch (e: Error) {
                Log.w("worker.daily", e)
            }
        }

        // Success is returned even when items threw, so WorkManager does not retry the run.
        return Result.success()
    }
}
