package lifecycle

import android.content.Context

/** Hooks a component gets when it is attached to a context; both do nothing unless overridden. */
interface LifecycleHooks {
    fun onAttach(context: Context) {
    }

    /** The component's mapping for the context; empty unless overridden. */
    fun getMapping(context: Context): LinkedHashMap<*, *> = LinkedHashMap<Any, Any>()
}
