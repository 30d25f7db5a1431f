/*
 * Gives every Context access to one Preferences DataStore named internal_state, created on first
 * use.
 */
package app.powersave

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.INTERNAL_STATE_DATA_STORE: DataStore<Preferences> by preferencesDataStore(name = "internal_state")
