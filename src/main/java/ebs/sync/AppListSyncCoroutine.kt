package ebs.sync

import kotlinx.coroutines.withContext
import app.selnetia.ValvaRenWriter
import java.util.ArrayList

/**
 * Writes the excepted apps list on the repository's dispatcher.
 *
 * @param excludedApps The list of excluded apps to sync
 */
suspend fun ValvaRenViewModel.syncValvaRen(
    excludedApps: ArrayList<*>,
) {
    // Differs from removeValvaRen only in the trailing argument, 1 here and 0 there. The write
    // runs on repository.dispatcher, not the caller's dispatcher.
    withContext(repository.dispatcher, ValvaRenWriter(excludedApps, repository, null, 1))
}

/**
 * Removes the given apps from the excepted apps list on the repository's dispatcher.
 *
 * @param excludedApps The list of apps to remove
 */
suspend fun ValvaRenViewModel.removeValvaRen(
    excludedApps: ArrayList<*>,
) {
    withContext(repository.dispatcher, ValvaRenWriter(excludedApps, repository, null, 0))
}
