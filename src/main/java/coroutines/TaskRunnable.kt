/*
 * Packs twelve unrelated small jobs into one Runnable, so each can be posted to an executor or
 * dispatcher without a class of its own. run switches on mode and casts owner and job to the types
 * that branch needs, so a wrong pairing fails with ClassCastException only when it runs. The
 * branches drain a task queue, append to a list made on first use, start and finish a
 * WorkerRunner's work, schedule WorkSpecs and track their constraints, chain a queued executor,
 * collect data, resume continuations and invalidate blur targets. Both constructors set all three
 * fields; the second takes job before owner.
 */
package coroutines

import android.util.Log
import android.view.View
import androidx.core.oneui.common.internal.log.debug
import androidx.work.impl.model.WorkSpec
import async.ObservableFuture
import blur.BlurController
import concurrent.FutureValues
import constraints.ConstraintListening
import contexts.RootContext
import core.BaseDispatcher
import core.Exceptions
import core.PendingContinuation
import execution.WorkerRunner
import executors.QueuedExecutor
import foreground.ForegroundDispatcher
import futures.Cancelled
import ids.WorkIds
import lists.ItemList
import lists.ListItem
import lists.ListOwner
import platform.MainDispatcher
import reports.DataCollector
import reports.ResultCallback
import results.Failures
import scheduling.DelayedScheduler
import work.WorkLogger
import app.util2.WorkResult
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

// One Runnable for several small tasks; [mode] picks the task, [owner] and [job] are its inputs.
class TaskRunnable : Runnable {
    /**
     * Chosen at construction and never changed, so one instance always runs the same branch.
     */
    @JvmField
    val mode: Int
    @JvmField
    val owner: Any?
    @JvmField
    var job: Any?

    constructor(mode: Int, owner: Any?, job: Any?) {
        this.mode = mode
        this.owner = owner
        this.job = job
    }

    override fun run() {
        when (mode) {
            0 -> {
                val queue = owner as TaskQueue
                val dispatcher = queue.dispatcher
                var count = 0
                // Runs queued tasks in a row; after 16 of them the dispatcher may take the rest back
                do {
                    try {
                        (job as Runnable).run()
                    } catch (e: Throwable) {
                        // A task that throws is reported to the root context's handler, and the
                        // loop goes on to the next task.
                        Exceptions.handleException(e, RootContext.INSTANCE)
                    }
                    // An empty queue ends the run here, without handing anything back to the
                    // dispatcher.
                    val next = queue.nextTask() ?: return
                    // job is replaced so that, if this runnable is dispatched again, it starts
                    // with the next task instead of rerunning the finished one.
                    job = next
                } while (++count < 16 || !dispatcher.needsDispatch(queue))
                // The same runnable, now holding the next task, is handed back with its queue.
                dispatcher.dispatch(queue, this)
            }
            1 -> {
                val holder = (owner as ListOwner).holder
                if (holder.list == null) {
                    // Created only when absent, so later calls append to the same list.
                    holder.list = ItemList(23)
                }
                holder.list.add(job as ListItem)
            }
            2 -> {
                // Work is not started if the result future already holds a Cancelled value.
                if ((owner as WorkerRunner).resultFuture.value !is Cancelled) {
                    // Blocks on job first, so the work starts only after it completes; an
                    // exception from that wait or from startWork becomes resultFuture's exception
                    // instead of escaping run.
                    try {
                        (job as ObservableFuture<*>).get()
                        WorkLogger.get().debug(
                            WorkerRunner.TAG,
                            "Starting work for " + (owner as WorkerRunner).workSpec.workerClassName
                        )
                        val runner = owner as WorkerRunner
                        // setFuture ties resultFuture to the worker's own future, so mode 3 sees
                        // the worker's outcome.
                        runner.resultFuture.setFuture(runner.worker.startWork())
                    } catch (e: Throwable) {
                        (owner as WorkerRunner).resultFuture.setException(e)
                    }
                }
            }
            3 -> {
                val name = job as String
                val runner = owner as WorkerRunner
                val workSpec = runner.workSpec
                try {
                    // Blocks until the work's result is ready; a null result is logged and
                    // runner.result is left as it was.
                    val result = runner.resultFuture.get() as WorkResult?
                    if (result == null) {
                        WorkLogger.get().warning(
                            WorkerRunner.TAG,
                            workSpec.workerClassName + " returned a null result. Treating it as a failure."
                        )
                    } else {
                        WorkLogger.get().debug(
                            WorkerRunner.TAG,
                            workSpec.workerClassName + " returned a " + result + "."
                        )
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    val logger = WorkLogger.get()
                    val tag = WorkerRunner.TAG
                    val message = name + " was cancelled"
                    // The cancellation goes to Log.i only when the logger's minLevel is at most 4.
                    if (logger.minLevel <= 4) {
                        Log.i(tag, message, e)
                    }
                } catch (e: InterruptedException) {
                    WorkLogger.get().error(WorkerRunner.TAG, name + " failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    WorkLogger.get().error(WorkerRunner.TAG, name + " failed because it threw an exception/error", e)
                } finally {
                    // onWorkFinished runs on every path, including cancellation and errors, so the
                    // runner is always finished.
                    runner.onWorkFinished()
                }
            }
            4 -> {
                val logger = WorkLogger.get()
                val tag = DelayedScheduler.TAG
                val workSpec = job as WorkSpec
                logger.debug(tag, "Scheduling work " + workSpec.id)
                (owner as DelayedScheduler).scheduler.schedule(workSpec)
            }
            5 -> {
                val processor = (owner as ForegroundDispatcher).manager.processor
                val id = job as String
                // The runner lookup holds the processor's lock; an unknown id gives null, and
                // nothing is tracked.
                val workSpec = synchronized(processor.lock) {
                    processor.findRunner(id)?.workSpec
                }
                // Only work with constraints is tracked; the spec and its tracking job are stored
                // under the same key while the dispatcher's lock is held, so the two maps change
                // together.
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized((owner as ForegroundDispatcher).lock) {
                        (owner as ForegroundDispatcher).trackedSpecs.put(WorkIds.keyOf(workSpec), workSpec)
                        val dispatcher = owner as ForegroundDispatcher
                        val trackingJob = ConstraintListening.track(
                            dispatcher.constraintsTracker,
                            workSpec,
                            dispatcher.taskExecutor.dispatcher as BaseDispatcher,
                            dispatcher
                        )
                        (owner as ForegroundDispatcher).trackingJobs.put(WorkIds.keyOf(workSpec), trackingJob)
                    }
                }
            }
            6 -> {
                // scheduleNext runs in finally, under the executor's lock, so the next queued task
                // is scheduled even if this one throws.
                try {
                    (job as Runnable).run()
                } finally {
                    synchronized((owner as QueuedExecutor).lock) {
                        (owner as QueuedExecutor).scheduleNext()
                    }
                }
            }
            7 -> {
                val collector = job as DataCollector
                // The collector fills a map for 1005, processes it and then hands the same map to
                // the callback.
                val map = collector.collect(1005)
                collector.process(map)
                (owner as ResultCallback).onResult(map)
            }
            // Modes 8 and 10 both resume a continuation on a dispatcher, but with the roles
            // swapped: here owner is the continuation, while in mode 10 job is.
            8 -> (owner as PendingContinuation).resumeOn(job as BaseDispatcher)
            9 -> {
                val controller = owner as BlurController
                for (view in job as ArrayList<View>) {
                    // Only views that isBlurTarget accepts are logged and invalidated.
                    if (BlurController.isBlurTarget(view)) {
                        controller.debug(
                            "onPreDraw position Change invalidateBlurTargetView "
                                + view.javaClass.simpleName + " " + view.tag
                        )
                        view.invalidate()
                    }
                }
                // The pending flag is cleared once every view in the list has been checked.
                controller.invalidatePending = false
            }
            10 -> (job as PendingContinuation).resumeOn(owner as MainDispatcher)
            else -> {
                val continuation = owner as PendingContinuation
                val future: Future<*> = job as ObservableFuture<*>
                // A cancelled future cancels the continuation; otherwise the continuation resumes
                // with the future's value, or with a failure built from the cause when getting
                // that value throws ExecutionException.
                if (future.isCancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resumeWith(FutureValues.getDone(future))
                    } catch (e: ExecutionException) {
                        val cause = e.cause!!
                        continuation.resumeWith(Failures.create(cause))
                    }
                }
            }
        }
    }

    // The flag only tells this overload apart; it takes the job first and the owner second.
    constructor(mode: Int, job: Any?, owner: Any?, swapped: Boolean) {
        this.mode = mode
        this.job = job
        this.owner = owner
    }
}
