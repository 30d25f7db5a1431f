package lifecyclehooks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import pager.FragmentLifecycleEnforcer

/** Hears the host's lifecycle; kind 1 brings the pages' lifecycles up to date on every event. */
class LifecycleHook(private val kind: Int, private val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            1 -> (target as FragmentLifecycleEnforcer).updateMaxLifecycle(false)
        }
    }
}
