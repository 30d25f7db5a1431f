package app.source

import app.listener.StateListener

/** A source that tells its listeners of state changes until it is disposed. */
interface AppListenerSource {
    fun addListener(listener: StateListener)

    fun removeListener(listener: StateListener)

    fun dispose()
}
