// Stand-in for short-named helpers a_2 (ua) as the code calls them: the analytics SDK's task executor (G starts its
// single worker thread once, E runs a task on it) and okio's ResourceFileSystem path filter (n: class files are left
// out of a resource root).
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

    @JvmStatic
    fun n(path: jp.o_2): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
