package score.filter

import app.util2.Logger2
import o6.WorkProcessor
import workexec.WorkStopToken

/**
 * Stops one started work: the processor lets go of the work the token names and its running
 * wrapper is cancelled with it. [stopInForeground] and [reason] say how and why it was stopped.
 */
class ScoreFilterTask(
    private val processor: WorkProcessor,
    private val token: WorkStopToken,
    private val stopInForeground: Boolean,
    private val reason: Int
) : Runnable {
    override fun run() {
        val workSpecId = token.id.toString()
        val wrapper = synchronized(processor.lock) { processor.removeWrapper(workSpecId) }
        wrapper?.resultFuture?.cancel(true)
        Logger2.get().debug(
            WorkProcessor.TAG,
            "StopWorkRunnable for $workSpecId; Processor.stopWork = ${wrapper != null} (reason $reason, foreground $stopInForeground)"
        )
    }
}
