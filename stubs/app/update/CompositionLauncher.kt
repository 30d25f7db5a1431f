// Stand-in for Glance's recomposition job of a session (as app.update.CompositionLauncher): runs the session's
// recomposer until it is cancelled.
package app.update

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class CompositionLauncher(
    private val composition: Any?,
    private val widget: app.dispatch2.g1_2,
    private val context: Context,
    private val recomposer: androidx.compose.runtime.h2_2,
    private val runner: Any?,
    private val extra: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        recomposer.d(scope, null)
    }
}
