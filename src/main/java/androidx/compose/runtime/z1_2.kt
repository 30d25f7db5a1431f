package androidx.compose.runtime

import app.optimize.AppOptimizeViewModel

/**
 * A callback for its [owner], chosen by [kind]: 17 sets each app issue list as the app optimize
 * view model's live data.
 */
class z1_2(private val kind: Int, private val owner: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            17 -> (owner as AppOptimizeViewModel).liveData.setValue(value)
            else -> throw IllegalArgumentException("z1_2 kind $kind")
        }
        return Unit
    }
}
