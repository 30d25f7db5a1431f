package ebs.viewmodel

import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import app.suspend.SuspendAppDataJob
import kotlinx.coroutines.withContext

/**
 * Updates a single app in the repository, on the repository's dispatcher.
 *
 * @param ebsAppData The app data to update
 */
suspend fun EbsMainViewModel.updateAppData(ebsAppData: EbsAppData) {
    // Identical to removeAppData except for the trailing argument, 0 here and 1 there. withContext
    // suspends the caller until the job finishes.
    withContext(repository.dispatcher, SuspendAppDataJob(repository, ebsAppData, null, 0))
}

/**
 * Removes a single app from the repository, on the repository's dispatcher.
 *
 * @param ebsAppData The app data to remove
 */
suspend fun EbsMainViewModel.removeAppData(ebsAppData: EbsAppData) {
    withContext(repository.dispatcher, SuspendAppDataJob(repository, ebsAppData, null, 1))
}
