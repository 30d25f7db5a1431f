// Stand-in for AndroidX WorkManager CoroutineWorker: a worker whose suspending doWork runs in a coroutine.
package androidx.work

import android.content.Context
import java.util.concurrent.Future
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    /** The job doWork runs under; cancelling it cancels the work. */
    @JvmField
    val t: CompletableJob = Job()

    /** The result of doWork. */
    @JvmField
    val u: androidx.work.impl.utils.futures.SettableFuture<Result> = androidx.work.impl.utils.futures.SettableFuture.create()

    abstract suspend fun doWork(): Result

    override fun startWork(): Future<Result> {
        CoroutineScope(Dispatchers.Default + t).launch {
            try {
                u.set(doWork())
            } catch (e: Throwable) {
                u.setException(e)
            }
        }
        return u
    }

    override fun onStopped() {
        t.cancel(null)
    }
}
