// Stand-in for the property table of GlanceAppWidgetManager's data store delegate (short name i1 in b3): a[0] is
// the property the store is read through.
package b3

object i1 {
    private val dataStore: Any? = null

    @JvmField
    val a: Array<kotlin.reflect.KProperty<*>> = arrayOf(i1::dataStore)
}
