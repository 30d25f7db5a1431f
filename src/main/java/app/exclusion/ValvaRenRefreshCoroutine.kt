package app.exclusion

import com.samsung.android.sm.core.data.AppData
import kotlinx.coroutines.CoroutineScope

/**
 * Writes a change of the excepted apps on the repository's thread: mode 1 adds the apps, mode 0
 * removes them (as [ValvaRenUpdater] does).
 */
class ValvaRenRefreshCoroutine(
    private val apps: ArrayList<*>,
    private val repo: ValvaRenRepo,
    private val continuation: Any?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        @Suppress("UNCHECKED_CAST")
        return ValvaRenUpdater(mode, apps as ArrayList<AppData>, repo).update()
    }
}
