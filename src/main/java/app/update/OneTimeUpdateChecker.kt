/*
 * Watches recomposer states to decide when the widget UI may be flagged ready: on an Idle state
 * with new changes, or while readiness is still false, it looks up whether the session for the
 * current key is processed and sets uiReadyFlow to true once it is. sessionRef holds the change
 * count seen at the previous Idle and is owned by the caller.
 */
package app.update

import android.content.Context
import androidx.compose.runtime.ChangeCounter
import androidx.compose.runtime.Recomposer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import session.SessionKeyProvider
import session.SessionStore

class OneTimeUpdateChecker(
    private val stateHolder: ChangeCounter,
    private val sessionRef: Ref.IntRef,
    private val uiReadyFlow: MutableStateFlow<Boolean>,
    private val sessionStore: SessionStore,
    private val context: Context,
    private val sessionKeyProvider: SessionKeyProvider,
    private val scope: CoroutineScope
) : FlowCollector<Recomposer.State> {

    /**
     * Recomposer 关闭时取消 scope。
     * Recomposer 空闲时，若变更计数比上次记录的大，或 UI 尚未就绪，则处理一次 session；
     * 处理成功且 UI 尚未就绪时，把 uiReadyFlow 置为 true。
     * 之后记录当前的变更计数。
     */
    override suspend fun emit(state: Recomposer.State) {
        when (state) {
            Recomposer.State.ShutDown -> {
                scope.cancel()
            }

            Recomposer.State.Idle -> {
                // With sessionRef at 3, a count of 3 skips the lookup only once the UI is ready,
                // while a count of 4 always runs it.
                if (stateHolder.count > sessionRef.element || !uiReadyFlow.value) {
                    val key = sessionKeyProvider.get()
                    val flag = sessionStore.isProcessed(context, key)

                    ComposeState.onLog("GWT:OneTimeUpdate", "Session is processed / $flag")

                    if (!uiReadyFlow.value && flag) {
                        uiReadyFlow.emit(true)
                    }
                }

                sessionRef.element = stateHolder.count
            }

            else ->
                return
        }
    }
}
