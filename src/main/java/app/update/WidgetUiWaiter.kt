/*
 * Drives the one-time widget update. It starts a session watcher under the composer context and a
 * loader that signals readiness, then suspends until readyFlow reports true. After that it hands
 * the recomposer, job, scope and UI callback to RecomposeJob.awaitAndDispose for teardown. Both
 * launched jobs run in the caller's scope, so wait does not join them, and they are cancelled
 * together with that scope.
 */
package app.update

import android.content.Context
import androidx.compose.runtime.ChangeCounter
import androidx.compose.runtime.ContentParser
import androidx.compose.runtime.RecomposeJob
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import session.ScrollCallback
import session.SessionKeyProvider
import session.SessionStore

/**
 * 在 composer 上下文中启动重组任务，另起一个任务处理 session，
 * 然后等待 readyFlow 变为 true（widget UI 首次生成）后执行收尾。
 *
 * 上面任何一步抛出异常时（取消除外），记录日志后同样执行收尾。
 */
class WidgetUiWaiter(
    private val composer: ContentParser,
    private val readyFlow: MutableStateFlow<Boolean>,
    private val recomposer: Recomposer,
    private val sessionStore: SessionStore,
    private val context: Context,
    private val state: ChangeCounter,
    private val sessionProvider: SessionKeyProvider,
    private val scopeHolder: Job,
    private val coroutineScope: CoroutineScope,
    private val uiProvider: ScrollCallback
) {
    suspend fun wait(scope: CoroutineScope) {
        // A cancelled wait, or a failed finishing step, is passed on without finishing again.
        var finishing = false
        try {
            // Because composer is passed as the coroutine context, the watcher runs under it
            // rather than under the caller's context.
            scope.launch(composer) {
                val watcher = SessionWatcher(recomposer, sessionStore, context, state)

                watcher.observe()
            }

            scope.launch {
                val readySender = WidgetLoader(
                    state, readyFlow, sessionStore, context, sessionProvider
                )

                readySender.waitUntilReady()
            }

            ComposeState.onLog("GWT:OneTimeUpdate", "Waiting for widget ui...")
            // rather than get it, I wait it.
            readyFlow.first { ready ->
                ComposeState.onLog("GWT:OneTimeUpdate", "get uiready $ready")
                // Using the value itself as the predicate makes first resume at the first true
                // value, including a true already held when collection starts.
                ready
            }

            ComposeState.onLog("GWT:OneTimeUpdate", "Widget ui is generated")
            finishing = true
            RecomposeJob.awaitAndDispose(
                recomposer, scopeHolder, state, coroutineScope, uiProvider
            )
        } catch (e: Exception) {
            // Only Exception subclasses reach this handler, so an Error propagates without any
            // teardown.
            if (e is CancellationException || finishing) throw e
            ComposeState.onLog("GWT:OneTimeUpdate", "Widget ui load failed: $e")
            // Finish the same way when any step above failed
            RecomposeJob.awaitAndDispose(
                recomposer, scopeHolder, state, coroutineScope, uiProvider
            )
        }
    }
}
