/*
 * Handles an incoming value by its ordinal: 0 passes the coroutine scope to b0_2.f, 4 runs session
 * processing for the current class context and then records the state value it handled, and all
 * other ordinals do nothing.
 */
package app.wellabex

import android.content.Context
import android.util.Log
import androidx.compose.runtime.c2_2
import androidx.compose.runtime.i2_2
import app.dispatch2.SspcCacheManager
import app.dispatch2.SspcModel
import app.glance2.glanceVersionTag
import kotlin.jvm.internal.x_2
import vo.b0_2
import vo.z_2
import yo.h
import yo.p0_2

class OneTimeUpdate(
    private val sspcUIState: i2_2,
    private val sspcUIUpdatedUnixtime: x_2,
    private val isDrawingReadyFlow: p0_2<Boolean>,
    private val sspcCacheManager: SspcCacheManager,
    private val context: Context,
    private val sspcModel: SspcModel,
    private val coroutineScope: z_2,
) : h<c2_2> {
    override suspend fun f(data: c2_2) {
        when (data.ordinal) {
            0 -> { b0_2.f(coroutineScope, null) }
            4 -> {

                // State 120 against a recorded 100 goes on to processing, while 100 against 100
                // with drawing ready returns early.
                if (sspcUIState.a <= sspcUIUpdatedUnixtime.a && isDrawingReadyFlow.value) {
                    sspcUIUpdatedUnixtime.a = sspcUIState.a
                    return
                }
                val sspcClassContext = sspcModel.currentClassContext()
                val processed = sspcCacheManager.processSession(context, sspcClassContext)
                Log.i(
                    "GWT" + ":" + "GWT:OneTimeUpdate",
                    "${glanceVersionTag} Session is processed / ${processed}"
                )

                // Readiness is raised only here, and only when processSession reported success.
                if ((!isDrawingReadyFlow.value) && processed) {
                    isDrawingReadyFlow.f(true)
                }

                // Recording the value means the same value takes the early return next time, once
                // drawing is ready.
                sspcUIUpdatedUnixtime.a = sspcUIState.a
            } else -> { /*donothing*/ }
        }
    }
}
