/*
 * Suspends the caller while an EbsCardBuilder runs for one app on the repository's dispatcher;
 * variant 0 passes 0, every other variant passes 1.
 */
package ebs.viewmodel

import app.ebs.card.EbsCardBuilder
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun saveAppData(
    viewModel: EbsMainViewModel,
    appData: EbsAppData,
    variant: Int,
) {
    val repository = viewModel.repository
    withContext(repository.dispatcher as CoroutineDispatcher) {
        EbsCardBuilder(repository, appData, if (variant == 0) 0 else 1)()
    }
}
