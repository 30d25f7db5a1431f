/*
 * Keeps the EbsAppData lists for one mode and orders them. Construction links the repository
 * container into appViewModel, chooses sortType and launches a battery-data load at index 1 for
 * mode 0, else 2. sortApps always orders the first list with SortingComparator(3) and the second
 * by sortType, putting installed-package matches first when sorting by frequency.
 */
package ebs.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.runtime.SortingComparator
import androidx.compose.runtime.z1_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.ebs.ui.CallbackWrapper
import app.ebs.repository.EbsAppDataRepositoryImpl
import app.velmelin.utils.VelmelinUtils
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import com.samsung.scsp.common.j_2
import com.samsung.scsp.framework.core.b_2
import velvalia.SortType
import java.util.stream.Collectors
import kotlinx.coroutines.launch

class EbsMainViewModel(val mode: Int, application: Application) : AndroidViewModel(application) {

    /**
     * Declared before init, so it is already built when init reads its container and package
     * names.
     */
    val repository = EbsAppDataRepositoryImpl(application)

    val appViewModel by lazy { MediatorLiveData<Pair<List<EbsAppData>, List<EbsAppData>>>() }

    var sortType: SortType

    init {
        Log.i("VelvaLia.VelvaLiaMainViewModel", "init: $mode")
        // This first access creates the lazy mediator; the cast assumes the container carries a
        // pair of app lists.
        appViewModel.addSource(
            repository.container as LiveData<Pair<List<EbsAppData>, List<EbsAppData>>>,
            CallbackWrapper(z1_2(5, this), 1),
        )
        // Index of the initial load depends on the mode
        val index = if (mode == 0) 1 else 2
        // Mode 1 always starts with SORT_BY_NAME, as does mode 0 when Velmelin UI is missing or no
        // package names are found.
        sortType = if (canSortByFrequency()) SortType.SORT_BY_FREQUENTLY_USED else SortType.SORT_BY_NAME
        // The launch lives in viewModelScope, so the load is cancelled once the view model is
        // cleared.
        viewModelScope.launch { ebsLoad(0, index, this@EbsMainViewModel) }
    }

    /**
     * True only in mode 0, with Velmelin UI available and at least one installed package name;
     * otherwise names decide the order.
     */
    fun canSortByFrequency(): Boolean {
        return VelmelinUtils.isVelmelinUiAvailable(getApplication<Application>()) &&
            !repository.getInstalledPackageNames().isEmpty() && mode == 0
    }

    fun sortApps(list: Pair<List<EbsAppData>, List<EbsAppData>>): Pair<List<EbsAppData>, List<EbsAppData>> {
        // System apps always use comparator SortingComparator(3), whatever sortType is.
        val system = list.first.stream().sorted(SortingComparator(3)).collect(Collectors.toList())
        val user = list.second
        val frequentApps = ArrayList<EbsAppData>()
        // The first two sort types share one comparator
        val ordinal = sortType.ordinal
        // Any sort type past the first two switches to SortingComparator(2).
        val sortedUser = user.stream()
            .sorted(if (ordinal != 0 && ordinal != 1) SortingComparator(2) else SortingComparator(3))
            .collect(Collectors.toCollection(b_2(2))) as ArrayList<EbsAppData>
        if (sortType == SortType.SORT_BY_FREQUENTLY_USED) {
            val usageAppList = repository.getInstalledPackageNames()
            // The outer loop follows the package list, so for names [b, a] the apps for b precede
            // those for a, and a name matching two apps adds both.
            for (packageName in usageAppList) {
                for (ebsAppData in sortedUser) {
                    if (packageName == ebsAppData.packageName) {
                        frequentApps.add(ebsAppData)
                    }
                }
            }
            sortedUser.removeIf(j_2(2, z1_2(6, usageAppList)))
        }
        // frequentApps stays empty unless sorting by frequency, so then the second list is just
        // sortedUser.
        return Pair(system, frequentApps + sortedUser)
    }

    override fun onCleared() {
        a_2.q(mode, "== onCleared == ", "VelvaLia.VelvaLiaMainViewModel")
    }
}
