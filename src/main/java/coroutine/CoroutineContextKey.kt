package coroutine

/** How long a posted piece of work waits before it runs, and how long it may take, in milliseconds (0: none). */
interface CoroutineContextKey {
    fun getDelayMillis(): Long
    fun getTimeout(): Long
}
