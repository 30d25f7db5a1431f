package model.apps

import com.samsung.android.sm.core.data.AppData

/**
 * The app list screen's state: the apps shown, the keys of the checked ones and whether every app is checked.
 */
class AppListState {
    val apps = ArrayList<AppData>()

    var allChecked = false

    private var checkedKeys: HashSet<*>? = null

    fun setCheckedKeys(keys: HashSet<*>?) {
        checkedKeys = keys
    }
}
