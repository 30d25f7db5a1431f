/*
 * Drives one widget UI load in a fixed order. It hands a RecomposeTask and a SizeCategory, both
 * built from the shared state, to b0_2.r on the receiver. It then passes the readiness flow and a
 * UiReadyCheck to h0_2.k between two log lines. Last, it calls f2_2.h with the recomposer,
 * content, state, scope and config. If an earlier step throws, the failure is logged and f2_2.h is
 * still called once.
 */
package app.wellabex

import android.content.Context
import android.util.Log
import java.util.concurrent.CancellationException
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.h
import androidx.compose.runtime.i2_2
import app.dispatch2.RecomposeTask
import app.dispatch2.SspcCacheManager
import app.dispatch2.SspcConfig
import app.dispatch2.SspcModel
import app.glance2.glanceVersionTag
import vo.b0_2
import vo.q1_2
import vo.z_2
import yo.h0_2
import yo.p0_2

class WidgetUiLoader(
    private val widgetComposition: h,
    private val isDrawingReadyFlow: p0_2<Boolean>,
    private val sspcRecomposer: d0_2,
    private val sspcCacheManager: SspcCacheManager,
    private val context: Context,
    private val sspcUIState: i2_2,
    private val sspcModel: SspcModel,
    private val sspcContent: q1_2,
    private val coroutineScope: z_2,
    private val config: SspcConfig
) {
    suspend fun load(receiver: z_2) {
        var finalCallStarted = false
        try {
            b0_2.r(
                receiver, widgetComposition, null, RecomposeTask(
                    sspcRecomposer,
                    sspcCacheManager,
                    context,
                    sspcUIState,
                    null,
                    5
                ), 2
            )

            b0_2.r(
                receiver,
                null,
                null,
                SizeCategory(
                    sspcUIState,
                    isDrawingReadyFlow,
                    sspcCacheManager,
                    context,
                    sspcModel
                ),
                3
            )

            Log.i(
                "GWT" + ":" + "GWT:OneTimeUpdate",
                "${glanceVersionTag} Waiting for widget ui..."
            )
            // With mode 0, UiReadyCheck logs each flow value it receives and returns that value
            // unchanged.
            h0_2.k(isDrawingReadyFlow, UiReadyCheck(0))
            Log.i(
                "GWT" + ":" + "GWT:OneTimeUpdate",
                "${glanceVersionTag} Widget ui is generated"
            )

            // Setting this just before the final call makes a failure inside f2_2.h rethrow
            // instead of triggering a second f2_2.h call.
            finalCallStarted = true
            f2_2.h(
                sspcRecomposer,
                sspcContent,
                sspcUIState,
                coroutineScope,
                config
            )
        } catch (e: Exception) {
            // Cancellations propagate unchanged rather than reaching the fallback call.
            if (e is CancellationException || finalCallStarted) throw e
            Log.e("GWT" + ":" + "GWT:OneTimeUpdate", "${glanceVersionTag} Widget ui load failed", e)
            // The fallback uses the same arguments as the normal final call, so the content still
            // reaches f2_2.h when setup or waiting failed.
            f2_2.h(
                sspcRecomposer,
                sspcContent,
                sspcUIState,
                coroutineScope,
                config
            )
        }
    }
}
