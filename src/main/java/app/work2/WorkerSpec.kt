package app.work2

import java.util.concurrent.TimeUnit

interface WorkerSpec {
    /**
     * Specs that do not override this start with zero delay.
     */
    val initialDelay: Long
        get() = 0

    val initialDelayUnit: TimeUnit
        get() = TimeUnit.HOURS

    val retryCount: Int

    val period: Long

    val workName: String

    val periodUnit: TimeUnit
}
