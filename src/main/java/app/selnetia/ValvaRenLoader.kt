/*
 * Loads the provider rows from the repo, sorts them with the comparator from
 * SystemStats(17).delegate, and posts the sorted list to valvaRenLiveData.
 */
package app.selnetia

import com.samsung.android.util.SemLog

import app.monitor.SystemStats
import com.samsung.android.sm.core.data.AppData

class ValvaRenLoader(
    private val repo: ValvaRenRepo
) {
    suspend operator fun invoke() {
        SemLog.d("ValvaRenRepo", "loadValvaRenInfo")
        val list = repo.loadValvaRen()
        list.sortWith(SystemStats(17).delegate as Comparator<AppData>)
        repo.valvaRenLiveData.postValue(list)
    }
}
