// Stand-in for kotlinx-coroutines' JobSupport under its short name j1_2 (xo): a job whose state is incomplete
// (y0_2) until Q completes it with a value; a is the updater of that state. N attaches the job to a parent job,
// and a job made here has none.
package xo

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** An incomplete job state (kotlinx-coroutines' Incomplete). */
interface y0_2

open class j1_2 {
    @Volatile
    @JvmField
    var state: Any? = Active

    /** Attaches the job to its parent; null means no parent, so nothing is attached. */
    fun N(parent: Any?) {
    }

    /** Completes the job with [value]; false when it was already complete. */
    fun Q(value: Any?): Boolean {
        while (true) {
            val current = a.get(this)
            if (current !is y0_2) {
                return false
            }
            if (a.compareAndSet(this, current, Completed(value))) {
                return true
            }
        }
    }

    private object Active : y0_2

    private class Completed(@JvmField val value: Any?)

    companion object {
        @JvmField
        val a: AtomicReferenceFieldUpdater<j1_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(j1_2::class.java, Any::class.java, "state")
    }
}

/** kotlinx-coroutines' JobImpl under its short name q_2 (xo): a job completed by its owner. */
class q_2(active: Boolean) : j1_2()
