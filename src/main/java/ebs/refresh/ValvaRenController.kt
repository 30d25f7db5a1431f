package ebs.refresh

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.selectlist.SearchMode
import com.samsung.android.sm.core.data.AppData
import app.monitor.SystemStats
import app.selnetia.ValvaRenLoader
import app.selnetia.ValvaRenRepo
import kotlinx.coroutines.launch
import viewmodel.ViewTreeLifecycle

/**
 * The view model of the screen of apps excepted from cleaning: it holds the screen's mode and the
 * repository whose excepted-apps and installed-apps lists the screen observes.
 */
class ValvaRenController(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repo = ValvaRenRepo(application)

    val repository: ValvaRenRepo
        get() = repo

    @JvmField
    var mode: SearchMode = SearchMode.NORMAL

    /** Reloads both lists on the repository's thread; each observer gets its list when it is posted. */
    fun refresh() {
        ViewTreeLifecycle.getLifecycleScope(this).launch(repo.dispatcher) {
            ValvaRenLoader(repo)()
            // Sorted as the excepted list is, before posting, so observers get the ordered list.
            val installed = repo.getInstalledAppsData()
            @Suppress("UNCHECKED_CAST")
            installed.sortWith(SystemStats(17).delegate as Comparator<AppData>)
            repo.installedAppsLiveData.postValue(installed)
        }
    }
}
