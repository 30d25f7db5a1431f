package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ebs.util.SortOrder
import com.samsung.android.sm.powermode.ebs.data.EbsAppData
import data.DataPair

/**
 * The apps of one page of the extreme battery saver list: the lists to show, the modified apps and
 * the sort order.
 */
class EbsViewModel(val pageId: Int, application: Application) : AndroidViewModel(application) {

    /** Holds the list data; value is the LiveData the page observes. */
    class AppListHolder<T>(val value: MutableLiveData<T>)

    /** The modified apps not yet saved. */
    class ModifiedApps {
        private val list = ArrayList<EbsAppData>()
        fun getList(): List<EbsAppData> = list
        fun add(app: EbsAppData) { list.remove(app); list.add(app) }
        fun clear() = list.clear()
    }

    val appListData = AppListHolder(MutableLiveData<DataPair<List<EbsAppData>, List<EbsAppData>>>())
    val ebsModifiedAppListData = ModifiedApps()
    var sortType: SortOrder = SortOrder.SORT_BY_NAME

    /** Records the change of an app's policy as a modified app; no dialog is shown. */
    fun showPowerSavingPolicyChangeDialog(app: EbsAppData, enabled: Boolean) {
        ebsAppDataUpdate(app, enabled)
    }

    /** The show-more entry: nothing more is loaded. */
    fun addEbsFromShowMoreApp() {
    }

    /** Drops the modified apps once saved. */
    fun saveModifiedEbsApp() {
        ebsModifiedAppListData.clear()
    }

    fun ebsAppDataUpdate(app: EbsAppData, isChecked: Boolean) {
        app.checkedState = isChecked
        ebsModifiedAppListData.add(app)
    }

    /** Sets the order and publishes the lists again in it. */
    fun setSortedByAndUpdateUi(order: SortOrder) {
        sortType = order
        appListData.value.value?.let { appListData.value.value = it }
    }
}
