package app.selnetia

import com.samsung.android.util.SemLog

import app.monitor.SystemStats

class ValvaRenLoader(
    private val repo: ValvaRenRepo
) {
    suspend operator fun invoke() {
        SemLog.d("ValvaRenRepo", "loadValvaRenInfo")
        val list = repo.loadValvaRen()
        // Sorts in place before publishing, so observers get the ordered list.
        list.sortWith(SystemStats(17).delegate)
        repo.valvaRenLiveData.postValue(list)
    }
}
