package policy

import java.util.concurrent.TimeUnit

/** How a repeated job is spread and retried: its flex window, backoff delay and attempts. */
interface RetryPolicy {
    fun flexInterval(): Long

    fun flexIntervalUnit(): TimeUnit

    fun backoffDelay(): Long

    fun maxAttempts(): Int
}
