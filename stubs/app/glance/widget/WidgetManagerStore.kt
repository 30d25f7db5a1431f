// Stand-in for Glance GlanceAppWidgetManager's data store holder: one preferences store named
// "GlanceAppWidgetManager" per process, cached under a lock.
package app.glance.widget

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import store.PreferenceStore

class WidgetManagerStore(@JvmField val context: Context) {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var cachedDataStore: PreferenceStore? = null

        @JvmField
        val dataStoreDelegate = preferencesDataStore("GlanceAppWidgetManager")
    }
}
