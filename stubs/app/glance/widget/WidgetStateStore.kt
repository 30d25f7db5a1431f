// Stand-in for the keys of Glance GlanceAppWidgetManager's data store as called under the name WidgetStateStore:
// idsKey holds the set of receivers known, valuePrefix starts the key under which each receiver's provider is kept.
package app.glance.widget

import androidx.datastore.preferences.core.Preferences

object WidgetStateStore {
    @JvmField
    val idsKey: Preferences.Key<Set<String>> = Preferences.Key("list::Providers")

    const val valuePrefix: String = "provider:"
}
