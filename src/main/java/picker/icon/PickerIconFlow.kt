/*
 * A Flow of Drawable that, when collected, emits the observable's current icon once if there is
 * one; otherwise it collects the default icon flow.
 */
package picker.icon

import android.graphics.drawable.Drawable
import androidx.picker.features.observable.f_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickerIconFlow(
    observableIcons: f_2,
    defaultIconFlow: Flow<Drawable>,
) : Flow<Drawable> {
    private val mObservableIcons = observableIcons
    private val mDefaultIconFlow = defaultIconFlow

    /**
     * Each read goes through the delegate's getValue, so collect sees the icon current at that
     * moment.
     */
    private val icon: Drawable? by mObservableIcons

    override suspend fun collect(collector: FlowCollector<Drawable>) {
        icon?.let { collector.emit(it) }
            ?: mDefaultIconFlow.collect(ap.f_2(5, collector, mObservableIcons, false))
    }
}
