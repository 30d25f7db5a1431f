// Stand-in for kotlinx-coroutines' MutableStateFlow and Flow.first as the session code calls them (as
// ap.CoroutineJob): a flag flow, and waiting until a value passes a test.
package ap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

object CoroutineJob {
    @JvmStatic
    fun of(value: Boolean): MutableStateFlow<Boolean> = MutableStateFlow(value)

    @JvmStatic
    suspend fun await(flow: MutableStateFlow<Boolean>, test: suspend (Boolean) -> Boolean): Boolean = flow.first(test)
}
