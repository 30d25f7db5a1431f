// Stand-in for compose-runtime's clean-up owner (as o2.CoroutineScopeLike): runs a step against the state
// it guards.
package o2

import androidx.compose.runtime.RecomposeJob

open class CoroutineScopeLike {
    @Synchronized
    open fun update(job: RecomposeJob) {
        job.run()
    }
}
