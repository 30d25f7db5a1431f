package ebs.refresh

import app.exclusion.ValvaRenRefreshCoroutine
import kotlinx.coroutines.withContext

suspend fun refreshAppList(viewModel: ValvaRenController, packageNames: ArrayList<String>, source: Int) {
    val repository = viewModel.repo
    // Source 0 passes 1 to the refresh coroutine; any other source passes 0.
    withContext(
        repository.dispatcher,
        ValvaRenRefreshCoroutine(packageNames, repository, null, if (source == 0) 1 else 0),
    )
}
