// Stand-in for AndroidX lifecycle's ServiceLifecycleDispatcher.DispatchRunnable (as
// dispatch.DispatchRunnable): hands one lifecycle event to the registry, at most once, whether it
// is posted or run directly first.
package dispatch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class DispatchRunnable(
    private val registry: LifecycleRegistry,
    private val event: Lifecycle.Event?
) : Runnable {
    private var wasExecuted = false

    override fun run() {
        if (!wasExecuted && event != null) {
            registry.handleLifecycleEvent(event)
            wasExecuted = true
        }
    }
}
