package initialsearch

import android.graphics.drawable.Drawable
import androidx.picker.features.observable.f_2
import app.picker.appdata.AppInfoItem
import kotlin.reflect.KProperty

/**
 * The icon of a picker row as an observable value: read from and written to the row's data.
 */
class ItemActions(item: AppInfoItem, @JvmField val owner: Any?) : f_2(item) {
    override fun a(value: Any?, property: KProperty<*>?) {
        (a as AppInfoItem).setIcon(value as Drawable?)
    }

    override fun b(property: KProperty<*>?): Any? = (a as AppInfoItem).getIcon()
}
