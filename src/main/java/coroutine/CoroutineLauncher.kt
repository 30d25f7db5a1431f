package coroutine

import dispatch.FrameListenerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts tasks of the widget service on a background scope of their own. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(task: FrameListenerTask): Job = CoroutineScope(Dispatchers.Default).launch { task.run() }
}
