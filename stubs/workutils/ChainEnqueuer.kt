// Stand-in for AndroidX WorkManager EnqueueRunnable as called under the name workutils.ChainEnqueuer: enqueues a work
// chain and marks its operation done, or failed with the error.
package workutils

class ChainEnqueuer(private val chain: o6.WorkChain, private val operation: operations.OperationTracker) : Runnable {
    override fun run() {
        try {
            chain.enqueue()
            operation.markDone()
        } catch (e: Throwable) {
            operation.markFailed(e)
        }
    }
}
