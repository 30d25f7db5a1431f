package ebs.refresh

import analytics.SALogger
import kotlinx.coroutines.CoroutineScope

/**
 * Logs a confirmed change of the excepted apps as a coroutine block: the screen's event, with the
 * number of apps as its detail.
 */
class SelectionEventLogger(
    private val viewModel: ValvaRenController,
    private val screenId: String,
    private val eventId: String,
    private val apps: ArrayList<*>,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SALogger.sendEventWithDetail(screenId, eventId, apps.size.toString())
    }
}
