// Stand-in for kotlinx-coroutines' Job.Key (as coroutines.JobKey): the key of the job in a coroutine context.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

object JobKey {
    @JvmField
    val KEY: CoroutineContext.Key<Job> = Job
}
