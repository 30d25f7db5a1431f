package app.powermode

import android.content.Context
import android.util.SparseArray
import com.samsung.android.util.SemLog

/**
 * Applies the power-mode options to the device: while power saving is on each chosen option is
 * turned on and every other one off; when power saving goes off every option is turned off.
 */
class DisplayHandler(val context: Context, val items: SparseArray<*>?) {

    fun apply(key: Int, powerSavingOn: Boolean) {
        val item = items?.get(key) as? PowerModeToggle ?: return
        try {
            if (powerSavingOn && item.isSupported() && item.isChecked()) {
                item.turnOn()
            } else {
                item.turnOff()
            }
        } catch (e: Exception) {
            SemLog.w(TAG, "apply $key failed", e)
        }
    }

    fun applyAll(powerSavingOn: Boolean, excluded: Set<Int?> = emptySet()) {
        val items = items ?: return
        for (i in 0 until items.size()) {
            val key = items.keyAt(i)
            if (!excluded.contains(key)) {
                apply(key, powerSavingOn)
            }
        }
    }

    companion object {
        private const val TAG = "PowerModeDisplayHandler"
    }
}
