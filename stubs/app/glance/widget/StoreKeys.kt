// Stand-in for Glance GlanceAppWidgetManager's per-receiver key as called under the name StoreKeys: the string key
// made of a prefix and a receiver's name.
package app.glance.widget

import androidx.datastore.preferences.core.Preferences

object StoreKeys {
    @JvmStatic
    fun forId(prefix: String, id: String): Preferences.Key<String> = Preferences.Key(prefix + id)
}
