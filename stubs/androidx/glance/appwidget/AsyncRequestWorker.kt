// Stand-in for Glance's keep-alive worker: enqueued far in the future so that WorkManager stays set up while widgets
// exist; when it does run it has nothing to do.
package androidx.glance.appwidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class AsyncRequestWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = Result.success()
}
