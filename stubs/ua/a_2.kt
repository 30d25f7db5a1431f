// Stand-in for the analytics SDK's task executor under the short name a_2 (ua): G starts its single worker thread
// once, E runs a task on it.
package ua

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object a_2 {
    @Volatile
    private var executor: ExecutorService? = null

    @JvmStatic
    @Synchronized
    fun G() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
    }

    @JvmStatic
    fun E(task: Runnable) {
        G()
        executor!!.execute(task)
    }
}
