package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {

    /**
     * Cancels the coroutine scope when the holder is closed.
     */
    override fun close() {
        // This cancels the context's Job, if it has one, so coroutines launched in this scope
        // stop.
        coroutineContext.cancel(null)
    }
}
