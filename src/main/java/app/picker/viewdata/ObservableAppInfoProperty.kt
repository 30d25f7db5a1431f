/*
 * Adapts an AppInfoItem field to the f_2 observable property, so one class can back either the
 * selection flag or the icon, chosen by kind.
 */
package app.picker.viewdata

import android.graphics.drawable.Drawable
import androidx.picker.features.observable.f_2
import app.picker.appdata.AppInfoItem
import kotlin.reflect.KProperty

/**
 * Kind 0 backs the selection flag, any other kind backs the icon.
 */
class ObservableAppInfoProperty(observable: AppInfoItem, private val kind: Int) : f_2(
    observable
) {
    /**
     * A value of the wrong type for the kind throws ClassCastException, for example a Drawable
     * when kind is 0.
     */
    override fun a(value: Any?, prop: KProperty<*>?) {
        when (this.kind) {
            0 -> {
                val booleanValue = value as Boolean
                (this.a as AppInfoItem).setSelected(booleanValue)
            }
            else -> {
                val drawable = value as Drawable
                (this.a as AppInfoItem).setIcon(drawable)
            }
        }
    }

    override fun b(prop: KProperty<*>?): Any? {
        return when (this.kind) {
            0 -> (this.a as AppInfoItem).isSelected()
            else -> (this.a as AppInfoItem).getIcon()
        }
    }
}
