/*
 * Builds the suspend callbacks that a Glance session worker runs: one resolves a handler for each
 * widget id, and one reacts to Recomposer state changes. The state callback keeps
 * lastRecomposeCount in its closure across calls. It compares that count with the Recomposer's
 * changeCount to skip idle states that bring nothing new, and otherwise pushes a root snapshot
 * into the session. The first snapshot the session processes sets uiReady to true and sets the
 * session timeout, read from the widget provider's receiver meta-data when present.
 */
package app.glance.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.runtime.Recomposer
import na.ResourceHelper
import app.glance.logging.logDebug
import app.glance.session.SessionTimeouts
import app.glance.session.TimeoutConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Resolves one handler per app widget id, each produced in its own coroutine
internal fun collectSessionHandlers(
    handlers: Map<Int, *>,
    factory: HandlerFactory,
    context: Context,
): suspend CoroutineScope.() -> Map<Int, Function2<*, *, *>> = {
    handlers.mapValues { (appWidgetId, _) ->
        val handlerFlow = MutableSharedFlow<Function2<*, *, *>>(1, 0, BufferOverflow.SUSPEND)
        // Ids are handled one at a time, because first() waits for this handler before the next
        // entry is mapped. A replay of one keeps the handler even if it is emitted before first()
        // subscribes.
        launch(SessionExceptionHandler(handlerFlow)) {
            handlerFlow.emit(factory.createHandler(context, appWidgetId))
        }
        handlerFlow.first()
    }
}

internal fun Recomposer.sessionRecompose(
    session: WidgetSession,
    uiReady: MutableStateFlow<Boolean>,
    context: Context,
    rootNode: RootHolder,
    timeouts: SessionTimeouts,
    coroutineScope: CoroutineScope,
    defaultTimeout: TimeoutConfig,
): suspend (Recomposer.State) -> Unit {
    // This value is captured once and updated by the returned callback, so it persists between
    // state changes.
    var lastRecomposeCount = changeCount
    return { currentState ->
        logDebug("GlanceSessionWorker", "Recomposer(" + session.id + "): currentState=$currentState")
        when (currentState) {
            // A shut-down Recomposer cancels the whole session scope.
            Recomposer.State.ShutDown -> coroutineScope.cancel()
            Recomposer.State.Idle -> {
                // Until uiReady is true, every idle state triggers a recompose, even when
                // changeCount has not moved.
                if (changeCount <= lastRecomposeCount && uiReady.value) {
                    lastRecomposeCount = changeCount
                } else {
                    logDebug("GlanceSessionWorker", "UI tree updated (" + session.id + ")")
                    val processed = session.recompose(context, rootNode.snapshot())
                    // A UI that is already ready, or a snapshot that was not processed, only
                    // records the count; only the first processed snapshot goes on to set the
                    // timeout.
                    if (uiReady.value || !processed) {
                        lastRecomposeCount = changeCount
                    } else {
                        uiReady.emit(true)

                        // The widget provider may override the session timeout in its receiver meta-data
                        val timeout: Duration = try {
                            // Example: the id "widget-42" yields 42. An id with no '-' is parsed
                            // whole, and a non-numeric tail gives null and so the default timeout.
                            val appWidgetId = session.id.substringAfterLast('-').toIntOrNull()
                            if (appWidgetId != null) {
                                val appWidgetInfo = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)
                                if (appWidgetInfo == null) {
                                    defaultTimeout.idleTimeout
                                } else {
                                    val metaData = context.packageManager.getReceiverInfo(
                                        appWidgetInfo.provider, PackageManager.GET_META_DATA
                                    ).metaData
                                    if (metaData != null &&
                                        metaData.containsKey("androidx.glance.appwidget.SESL_SESSION_TIMEOUT_SECONDS")
                                    ) {
                                        // The meta-data value counts whole seconds, so 30 becomes
                                        // a 30 second Duration.
                                        val sessionTimeout = metaData
                                            .getInt("androidx.glance.appwidget.SESL_SESSION_TIMEOUT_SECONDS")
                                            .toDuration(DurationUnit.SECONDS)
                                        Log.i(
                                            "GWT:" + "GlanceSessionWorker",
                                            ResourceHelper.glanceVersion + " " + "${session.id} ${appWidgetInfo.provider.shortClassName} SESL_SESSION_TIMEOUT_SECONDS: $sessionTimeout"
                                        )
                                        sessionTimeout
                                    } else {
                                        defaultTimeout.idleTimeout
                                    }
                                }
                            } else {
                                defaultTimeout.idleTimeout
                            }
                        } catch (e: Exception) {
                            // Any failure in the lookup, such as a receiver the package manager
                            // cannot find, falls back to the default idle timeout.
                            defaultTimeout.idleTimeout
                        }
                        timeouts.setTimeout(timeout)
                        lastRecomposeCount = changeCount
                    }
                }
            }
            else -> Unit
        }
    }
}
