/*
 * Gives every Context one shared Preferences DataStore, stored under the name
 * internal_state_data_store.
 */
package app.ebs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.INTERNAL_STATE_DATA_STORE: DataStore<Preferences> by preferencesDataStore(name = "internal_state_data_store")
