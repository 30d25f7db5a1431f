/*
 * A drawable flow that reads the icon delegated to observable each time it is collected. A
 * non-null icon is emitted once; otherwise every value of the default flow is relayed.
 */
package app.power

import android.graphics.drawable.Drawable

import androidx.picker.features.observable.f_2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IconFlow(
    private val observable: f_2,
    private val defaultIconFlow: Flow<Drawable>
): Flow<Drawable> {
    private val icon: Drawable? by observable

    override suspend fun collect(collector: FlowCollector<Drawable>) {
        val picked = icon
        if (picked == null) {
            defaultIconFlow.collect { drawable -> collector.emit(drawable) }
        } else {
            collector.emit(picked)
        }
    }
}
