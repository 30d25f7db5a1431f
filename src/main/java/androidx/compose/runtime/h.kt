/*
 * Supplies frame times to suspended callers using one of three strategies fixed by the
 * constructor. withFrameNanos suspends the caller and hands its continuation and onFrame to the
 * registry or to the choreographer. In gate mode it first parks the caller until the gate opens
 * and then forwards the whole call to another clock. Every suspending branch registers a
 * cancellation handler after queuing its callback.
 */
package androidx.compose.runtime

import android.view.Choreographer
import internals.ReceiverRegistry
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import platform.FrameCancellation
import platform.FrameResumer
import platform.UiThreadDispatcher
import sync.Gate

// a selects the clock: 0 registers awaiters with the registry in c, 1 waits for the gate in c
// to open and then delegates to the clock in b, 2 waits for a frame of the choreographer in b.
class h : MonotonicFrameClock {

    val a: Int
    val b: Any
    val c: Any

    /**
     * Choreographer mode: b is the choreographer that is waited on, and c is the dispatcher whose
     * batching is used when it owns that same choreographer.
     */
    constructor(b: Choreographer, c: UiThreadDispatcher) {
        a = 2
        this.b = b
        this.c = c
    }

    /**
     * Gate mode creates its own Gate, so no other h instance shares this gate.
     */
    constructor(b: MonotonicFrameClock) {
        a = 1
        this.b = b
        c = Gate()
    }

    constructor(b: () -> Unit) {
        a = 0
        this.b = b
        c = ReceiverRegistry(0)
    }

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R = when(a) {
        0 -> {
            suspendCancellableCoroutine<R> { co ->
                val runState = c as ReceiverRegistry

                // The callback carries both the continuation and onFrame, so whatever fires it has
                // both.
                val callback = f_2()
                callback.a = co
                callback.b = onFrame

                // The handle returned by register is passed to the cancellation handler below.
                val frame = runState.register(callback, b as () -> Unit)

                co.invokeOnCancellation(g_2(0, frame))
            }
        }
        1 -> {
            val runState = c as Gate

            // A quick read under the lock lets an open gate skip suspension entirely.
            val open = synchronized(runState.lock) {
                runState.isOpen
            }

            if (!open) {
                suspendCancellableCoroutine<Unit> { co ->
                    synchronized(runState.lock) {
                        // The flag is re-checked under the lock, so a gate that opened after the
                        // first read resumes the caller at once instead of queueing it.
                        if (runState.isOpen) co.resume(Unit)
                        else (runState.waiters as ArrayList<Any?>).add(co)
                    }

                    co.invokeOnCancellation(y0_2(0, runState, co))
                }
            }

            (b as MonotonicFrameClock).withFrameNanos(onFrame)
        }
        else -> { // 2
            suspendCancellableCoroutine<R> { co ->
                val runState = c as UiThreadDispatcher

                val callback = FrameResumer(co, this, onFrame)

                if (runState.choreographer == b as Choreographer) {
                    synchronized(runState.lock) {
                        runState.pendingFrameCallbacks.add(callback)

                        // The flag makes any number of waiters share one posted frameCallback. For
                        // example, three calls before the next frame add three pending callbacks
                        // but post frameCallback once.
                        if (!runState.frameScheduled) {
                            runState.frameScheduled = true

                            runState.choreographer.postFrameCallback(runState.frameCallback)
                        }
                    }

                    co.invokeOnCancellation(FrameCancellation(2, runState, callback))
                }
                else {
                    // Any other choreographer gets the FrameResumer posted directly, without
                    // batching.
                    b.postFrameCallback(callback)

                    co.invokeOnCancellation(
                        FrameCancellation(3, this, callback)
                    )
                }
            }
        }
    }



    /**
     * The clock folds into a context as a single element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R)
        = operation(initial, this)


}
