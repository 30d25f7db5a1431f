// Stand-in for Glance's GlanceAppWidgetManager (short name r1_2 in b3): the application context (a), and the one
// data store of the widget states, created under the lock d by the delegate e and cached in f.
package b3

import android.content.Context

class r1_2(@JvmField val a: Context) {
    companion object {
        @JvmField
        val d = Any()

        @JvmField
        var f: o2.h? = null

        @JvmField
        val e = DataStoreDelegate("GlanceAppWidgetManager")
    }

    /** preferencesDataStore(name): one store per process for the name, as a property of a Context. */
    class DataStoreDelegate(name: String) {
        private val delegate = androidx.datastore.preferences.preferencesDataStore(name)

        fun a(context: Context, property: kotlin.reflect.KProperty<*>): Any = delegate.getValue(context, property)
    }
}
