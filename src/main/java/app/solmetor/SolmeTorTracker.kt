package app.solmetor

import androidx.work.impl.model.WorkSpec
import app.context.ContextOps
import app.coroutines.CoroutineDispatcher
import app.coroutines.CoroutineJob
import app.coroutines.CoroutineRunner
import app.util2.Logger2 as Logger
import app.powermode.TaggedHandler

val TAG: String = Logger.tagWithPrefix("SolmeTorTracker")

/**
 * Launches constraint tracking for the given WorkSpec on the dispatcher; cancelling the returned job stops it.
 */
fun TaggedHandler.launchConstraintTracking(
    spec: WorkSpec?,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener,
): CoroutineJob {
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
