package ebs.refresh

import app.exclusion.ValvaRenRefreshCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun refreshAppList(viewModel: ValvaRenController, packageNames: ArrayList<String>, source: Int) {
    val repository = viewModel.repo
    // Source 0 passes 1 to the refresh coroutine; any other source passes 0.
    withContext(
        repository.dispatcher,
        ValvaRenRefreshCoroutine(packageNames, repository, null, if (source == 0) 1 else 0),
    )
}

/**
 * The refresh of the excepted apps after the user confirmed a selection, as a coroutine block:
 * source 0 adds the apps, any other source removes them.
 */
class AppListRefreshCoroutine(
    private val viewModel: ValvaRenController,
    private val apps: ArrayList<*>,
    private val continuation: Any?,
    private val source: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        refreshAppList(viewModel, apps as ArrayList<String>, source)
    }
}
