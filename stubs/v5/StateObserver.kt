// Stand-in for AndroidX's SavedStateHandleAttacher (as v5.StateObserver): watches its owner's lifecycle and, once the
// owner is created, stops watching (the handles are restored on creation).
package v5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateObserver(val kind: Int, val owner: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        check(event == Lifecycle.Event.ON_CREATE) { "Next event must be ON_CREATE, it was $event" }
        source.lifecycle.removeObserver(this)
    }
}
