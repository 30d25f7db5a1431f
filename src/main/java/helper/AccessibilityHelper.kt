package helper

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.work2.WorkerSpec

/** Queues workers by their [WorkerSpec]: unique by the spec's work name, after its initial delay. */
object AccessibilityHelper {

    /** Queues [workerClass] unless work of the spec's name is already waiting or running. */
    @JvmStatic
    fun enqueueWorker(context: Context, workerClass: Class<out ListenableWorker>, spec: WorkerSpec) {
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setInitialDelay(spec.initialDelay, spec.initialDelayUnit)
            .addTag(spec.workName)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(spec.workName, ExistingWorkPolicy.KEEP, request)
    }

    @JvmStatic
    fun enqueueWork(context: Context, workerClass: Class<out ListenableWorker>, spec: WorkerSpec) {
        enqueueWorker(context, workerClass, spec)
    }
}
