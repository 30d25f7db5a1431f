// Stand-in for the delegated-property table of Glance GlanceAppWidgetManager: the property its data store
// delegate is read for.
package app.glance.widget

import kotlin.reflect.KProperty

object ManagerProperties {
    private val dataStore: Any? = null

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = arrayOf(ManagerProperties::dataStore)
}
