// Stand-in for kotlinx-coroutines' Job.Key as the session code calls it (as xo.JobKeys): the key of a
// context's job, and a handler run when the job completes.
package xo

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobKeys {
    @JvmField
    val key: CoroutineContext.Key<Job> = Job
}

/** Runs [handler] when this job completes, normally or not. */
fun Job.cancelOnCompletion(handler: (Throwable?) -> Unit) {
    invokeOnCompletion(handler)
}
