// Stand-in for AndroidX DataStore's DataStore<Preferences> as cast under the name PreferenceStore.
package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

typealias PreferenceStore = DataStore<Preferences>
