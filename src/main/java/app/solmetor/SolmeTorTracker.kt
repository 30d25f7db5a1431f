package app.solmetor

import androidx.work.impl.model.WorkSpec
import app.context.ContextOps
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import app.coroutines.CoroutineRunner
import app.util2.Logger2
import app.powermode.TaggedHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

val TAG: String = Logger2.tagWithPrefix("SolmeTorTracker")

/**
 * Launches constraint tracking for the given WorkSpec on the dispatcher; cancelling the returned job stops it.
 */
fun TaggedHandler.launchConstraintTracking(
    spec: WorkSpec?,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener,
): Job {
    // The caller cancels tracking through this job.
    val job = CoroutineRunner.createJob()

    // Putting the job in the context makes the launched block its child, so cancelling the
    // returned job cancels tracking.
    val context = ContextOps.plus(dispatcher, job)

    CoroutineRunner.launch(
        scope = CoroutineRunner.createScope(context),
        block = {
            this@launchConstraintTracking.trackConstraints(spec, listener)
        }
    )

    return job
}

/**
 * WorkConstraintsTracker.track on the handler whose value is the tracker (bk.c_2): watches the spec's constraints
 * once a second and tells the listener the first state and each change, until the calling job is cancelled.
 * No spec: nothing to watch.
 */
private suspend fun TaggedHandler.trackConstraints(spec: WorkSpec?, listener: ConstraintListener) {
    if (spec == null) return
    val tracker = value as bk.c_2
    var last: Boolean? = null
    while (currentCoroutineContext().isActive) {
        val met = tracker.p(spec)
        if (met != last) {
            listener.onConstraintsStateChanged(spec, met)
            last = met
        }
        delay(1000L)
    }
}
