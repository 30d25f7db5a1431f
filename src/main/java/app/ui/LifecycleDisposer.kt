package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Disposes a host view's composition when its lifecycle is destroyed. */
object LifecycleDisposer {
    /**
     * Observes [lifecycle]; on ON_DESTROY the [view]'s composition is disposed. The returned function
     * stops observing.
     */
    @JvmStatic
    fun install(view: ComposeHostView, lifecycle: Lifecycle): () -> Any? {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            view.disposeComposition()
            return { Unit }
        }
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                view.disposeComposition()
            }
        }
        lifecycle.addObserver(observer)
        return {
            lifecycle.removeObserver(observer)
            Unit
        }
    }
}
