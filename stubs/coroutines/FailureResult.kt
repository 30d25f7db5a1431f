// Stand-in for kotlinx-coroutines' CompletedExceptionally (as coroutines.FailureResult): a coroutine state that
// finished with a failure.
package coroutines

class FailureResult(@JvmField val cause: Throwable, handled: Boolean = false) {
    @Volatile
    var handled: Boolean = handled
}
