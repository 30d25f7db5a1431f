// Stand-in for Glance GlanceAppWidgetManager's data store holder: one preferences store named
// "GlanceAppWidgetManager" per process, cached under a lock.
package app.glance.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

class WidgetManagerStore(@JvmField val context: Context) {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var cachedDataStore: DataStore<Preferences>? = null

        @JvmField
        val dataStoreDelegate = preferencesDataStore("GlanceAppWidgetManager")
    }
}
