/*
 * Forwards an `Event`, the weights array and a dimension to `AppWidgetViewModelFactory.arrange`.
 * Kind 0 passes `true` and other kinds pass `false`.
 */
package app.ui.callbacks

import kotlin.jvm.internal.Lambda

class WeightedLayoutApplier(
    @JvmField val weights: Array<BatteryEventObserver>,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(event: Any?, dimension: Any?): Any? {
        return when (kind) {
            // Any `Number` is accepted for the dimension, for example an `Int` 12 becomes `12f`.
            0 -> AppWidgetViewModelFactory.arrange(event as Event, true, weights, (dimension as Number).toFloat())
            else -> AppWidgetViewModelFactory.arrange(event as Event, false, weights, (dimension as Number).toFloat())
        }
    }
}
