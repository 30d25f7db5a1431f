package light

import android.util.SparseArray

/**
 * The values a light effect is drawn with, by id: [COLOR_TRANSFORM], [BRIGHTNESS], [SIZE]. Values
 * are changed through [execute], in the order the actions come.
 */
class LightEffect {
    private val values = SparseArray<Float>()

    fun execute(action: Runnable) {
        action.run()
    }

    fun setValue(id: Int, value: Float) {
        values.put(id, value)
    }

    /** The last value set for id, or [default] when none was set. */
    fun getValue(id: Int, default: Float): Float = values.get(id, default)

    companion object {
        const val SIZE = 1
        const val BRIGHTNESS = 4
        const val COLOR_TRANSFORM = 10
    }
}
