// Stand-in for AndroidX's SettableFuture (as future.SettableResult): a future completed by a value or an exception.
package future

import java.util.concurrent.CompletableFuture

class SettableResult : CompletableFuture<Any?>() {
    fun set(value: Any?): Boolean = complete(value)

    fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
