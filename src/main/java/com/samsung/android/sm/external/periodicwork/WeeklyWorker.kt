/*
 * Runs the single WeeklyStatusWorkItem with the application context and logs any Exception or
 * Error it throws under worker.weekly instead of letting it escape.
 */
package com.samsung.android.sm.external.periodicwork

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.work2.WeeklyStatusWorkItem
import app.work2.WorkerInitializer

class WeeklyWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    val appCtx = context.applicationContext

    override fun doWork(): Result {
        val list = ArrayList<WorkerInitializer>()
        list.clear()

        list.add(WeeklyStatusWorkItem())

        val it = list.iterator()
        while (it.hasNext()) {
            val initializer = it.next()
            try {
                // The application context is passed rather than the worker's context, so the item
                // gets a context that lives as long as the process.
                initializer.initialize(this.appCtx)
            } catch (e: Exception) {
                Log.w("worker.weekly", e)
            } catch (e: Error) {
                Log.w("worker.weekly", e)
            }
        }

        // Reports success even when the item threw, so WorkManager treats the run as done and does
        // not retry it.
        return Result.success()
    }
}
