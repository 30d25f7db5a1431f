/*
 * Passes optimization results to one of two consumers chosen at construction. The no-argument
 * constructor sets kind 0, which forwards each OptData to RoutineOptimizeNowService. The
 * GlanceWidgetService constructor sets kind 1, which updates the widget service's delay; its
 * argument only selects the kind.
 */
package app.routine.ui

import android.util.Log
import app.continuation.GlanceWidgetService
import com.samsung.android.sm.routine.RoutineOptimizeNowService
import com.samsung.android.sm.score.data.OptData
import v3.ResultCallback

class OptDataHandler private constructor(val kind: Int) : ResultCallback {
    constructor() : this(0)
    constructor(service: GlanceWidgetService) : this(1)

    override fun accept(result: Any) {
        val data = result as OptData
        when (kind) {
            0 -> RoutineOptimizeNowService.updateRamStat(data)
            else -> { if (data.type == 910) {
                    val timeUpdated = data.lastUpdated
                    if (timeUpdated != 0L) {
                        val size = data.apps.size
                        val cleanable = if (size > 0) data.lastUpdated else 0L
                        GlanceWidgetService.delayMillis = cleanable
                        Log.i("SmWidget.Glance.Service.DcWidgetOptimizationService", "activityCnt: $size, cleanableSize: $cleanable")
                    }
                }
            }
        }
    }

    companion object {
        /** Hands one OptData to the handler, as an observer of it would. */
        @JvmStatic
        fun handleOptData(handler: OptDataHandler, data: OptData) {
            handler.accept(data)
        }
    }
}
