// Stand-in for WorkManager's main-thread executor of its task executor (as mainthread.MainThreadExecutor): runs
// each task on the main looper.
package mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor(val owner: Any) : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
