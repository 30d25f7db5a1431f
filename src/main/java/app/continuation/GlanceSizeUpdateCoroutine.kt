package app.continuation

/*
 * Suspending task that passes a target and a value to a suspending block
 */

class GlanceSizeUpdateCoroutine<T> (
    private val self: suspend (T, Int) -> Any?,
    private val storage: T,
    private val value: Int
) {
    /**
     * The block's result is discarded.
     */
    suspend fun run() {
        self(storage, value)
    }
}
