package app.picker.resources

import android.graphics.drawable.Drawable
import androidx.picker.features.observable.f_2
import app.picker.appdata.AppInfoItem
import kotlin.reflect.KProperty

/**
 * The icon of a picker row as an observable value: read from [source], written to [target].
 */
class AppDataSource(source: AppInfoItem, private val target: AppInfoItem) : f_2(source) {
    override fun a(value: Any?, property: KProperty<*>?) {
        target.setIcon(value as Drawable?)
    }

    override fun b(property: KProperty<*>?): Any? = (this.a as AppInfoItem).getIcon()
}
