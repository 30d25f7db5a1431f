package app.powersave

import androidx.compose.runtime.d2_2
import flow.FlowMapper
import prefs.StateAction
import yo.h0_2

/**
 * Work on the internal state store: kind 0 updates the store and returns its new state,
 * any other kind reads the stored value, or -1 when there is none.
 */
class StateLoadingCoroutine(private val owner: WorkProfileStateHolder, private val kind: Int) {
    /**
     * Returns Any because kind 0 yields the updated Preferences while other kinds yield an Int.
     */
    suspend fun run(): Any {
        if (kind == 0) {
            val stateAction = StateAction(d2_2(2, null, 2), null, 2)
            return owner.dataStore.updateData(stateAction)
        } else {
            val mapper = FlowMapper(1, owner.dataStore.data)
            return (h0_2.l(mapper) as Int?) ?: -1
        }
    }
}
