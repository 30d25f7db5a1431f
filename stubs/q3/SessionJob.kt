// Stand-in for Glance's session update loop (as q3.SessionJob): once the widget's tree is composed, it marks the
// session ready, so the content can be provided.
package q3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SessionJob(
    private val runtime: Any?,
    private val widget: app.dispatch2.g1_2,
    private val ready: MutableStateFlow<Boolean>,
    private val context: Context,
    private val root: Any?,
    private val runner: SessionRunner,
    private val previousRoot: SessionRoot?,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ready.value = true
    }
}
