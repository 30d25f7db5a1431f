/*
 * A base class for trackers of a changing condition. Subclasses read the current value and start
 * or stop watching, and they report changes through updateState. updateState stores the new value
 * under the lock. It then posts a runnable that carries a snapshot of the listeners to the
 * executor held by taskExecutor.
 */
package constraints

import android.content.Context
import app.dispatch.DispatchRunnable2
import app.diagnostics.report.DiagLogReporter
import app.selnetia.CommandExecutor

abstract class ConstraintTracker(
    context: Context,
    val taskExecutor: DiagLogReporter
) {
    /**
     * Guards currentState, and updateState also takes its copy of the listeners while holding it.
     */
    val lock: Any = Any()
    val listeners: LinkedHashSet<Any> = LinkedHashSet()
    val appContext: Context = context.applicationContext
    var currentState: Any? = null

    abstract fun readCurrentState(): Any

    /** The tracked value: the last one sent to the listeners, else the one read now. */
    fun currentValue(): Any? = synchronized(lock) { currentState ?: readCurrentState() }

    abstract fun startTracking()

    abstract fun stopTracking()

    fun updateState(newState: Any?) {
        synchronized(lock) {
            // A stored null always lets the update through; otherwise equal values are dropped, so
            // A followed by A notifies once.
            if (currentState == null || currentState != newState) {
                currentState = newState
                // The copy is taken under the lock so the posted runnable works on a fixed list
                // even if listeners change later. The executor cast throws ClassCastException if
                // it is not a CommandExecutor.
                val currentListeners = listeners.toList()
                (taskExecutor.executor as CommandExecutor).execute(
                    DispatchRunnable2(
                        27,
                        currentListeners,
                        this
                    )
                )
            }
        }
    }
}
