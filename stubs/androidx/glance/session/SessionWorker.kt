// Stand-in for Glance SessionWorker: the worker a widget session runs in. The session body itself is the project's
// glance session code, which takes this worker for its context.
package androidx.glance.session

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

open class SessionWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = Result.success()
}
