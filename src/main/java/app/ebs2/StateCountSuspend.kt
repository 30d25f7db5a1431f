/*
 * Wraps the DataStore that WorkProfileState exposes as scheduler in two suspend calls: one removes
 * every stored preference, and the other reads BACKUP_VALUE_KEY once from the current data.
 */
package app.ebs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StateCountSuspend(
    private val receiver: WorkProfileState
) {
    suspend fun clearState(): Preferences {
        return receiver.scheduler.edit { preferences -> preferences.clear() }
    }

    // Reads the stored value, -1 when nothing is stored
    suspend fun readState(): Int {
        val flow = receiver.scheduler.data.map { preferences -> preferences[WorkProfileState.BACKUP_VALUE_KEY] }
        val first = flow.first()
        return first ?: -1
    }
}
