// Stand-in for AndroidX WorkManager OperationImpl as called under the name operations.OperationTracker: the state of
// an enqueue operation, in progress until marked done or failed.
package operations

class OperationTracker {
    @Volatile
    var done: Boolean = false
        private set

    @Volatile
    var failure: Throwable? = null
        private set

    fun markDone() {
        done = true
    }

    fun markFailed(cause: Throwable) {
        failure = cause
        done = true
    }
}
