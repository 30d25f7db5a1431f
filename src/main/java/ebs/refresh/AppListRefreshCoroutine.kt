package ebs.refresh

import app.selnetia.ValvaRenLoader
import app.selnetia.ValvaRenWriter
import com.samsung.android.sm.core.data.AppData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun refreshAppList(viewModel: ValvaRenController, packageNames: ArrayList<String>, source: Int) {
    val repository = viewModel.repo
    // Source 0 passes 1 to the refresh coroutine; any other source passes 0.
    // The repository here is the selnetia one, so its own writer does the change (mode 0 removes).
    withContext(repository.dispatcher) {
        @Suppress("UNCHECKED_CAST")
        ValvaRenWriter(packageNames as ArrayList<AppData>, repository, if (source == 0) 1 else 0)()
        // The excepted apps are read again, so the list shows the change.
        ValvaRenLoader(repository)()
    }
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
