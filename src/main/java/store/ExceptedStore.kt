package store

import com.samsung.android.sm.core.data.AppData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The latest app list loaded for the excepted-apps screens; collectors see each update. */
class ExceptedStore {
    private val state = MutableStateFlow<List<AppData>>(emptyList())

    val apps: StateFlow<List<AppData>>
        get() = state

    fun update(apps: List<AppData>) {
        state.value = ArrayList(apps)
    }
}
