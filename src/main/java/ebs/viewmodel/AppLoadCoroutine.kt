package ebs.viewmodel

import androidx.datastore.preferences.core.edit
import app.ebs2.WorkProfileState

/**
 * Loads the apps of the given type into the repository of [EbsMainViewModel].
 *
 * @param sortMode The type of apps to load
 */
suspend fun EbsMainViewModel.loadApps(sortMode: Int) {
    // sortMode is passed through unchanged; the init block passes 1 for sortMode 0 and 2
    // otherwise.
    repository.loadApps(sortMode)
}

/**
 * Writes [value] to the record of [WorkProfileState] and returns the updated data.
 */
suspend fun WorkProfileState.updateRecord(value: Int) =
    record.edit { it[WorkProfileState.BACKUP_VALUE_KEY] = value }
