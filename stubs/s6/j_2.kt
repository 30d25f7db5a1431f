// Stand-in for WorkManager's WorkConstraintsTracker listen function (short name j_2 in s6): a starts a job on the
// dispatcher that watches the spec's constraints with the tracker and, once they stop holding, tells the constraint
// tracking worker (v set under lock u and its delegate stopped). The job runs until b cancels it.
package s6

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object j_2 {
    @JvmStatic
    fun a(tracker: bk.c_2, spec: WorkSpec, dispatcher: CoroutineDispatcher, worker: ConstraintTrackingWorker): vo.d1_2 {
        val job = CoroutineScope(dispatcher).launch {
            while (isActive) {
                if (!tracker.p(spec)) {
                    synchronized(worker.u) {
                        worker.v = true
                    }
                    worker.x?.stop()
                    break
                }
                delay(1000L)
            }
        }
        return object : vo.d1_2 {
            override fun b(cause: CancellationException?) {
                job.cancel(cause)
            }
        }
    }
}
